/*
 * Limits an input field to `mMaxLength` characters. When an edit would go past that limit, it
 * shows a toast naming the limit and cuts the inserted text down to the space that is left. Edits
 * that still fit pass through unchanged.
 */
package com.nd.hy.android.course.widget;

import android.text.InputFilter;
import android.text.Spanned;

import com.nd.app.factory.fjyxedu.R;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.ele.common.widget.util.ToastUtil;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 输入框输入过滤器
 * 提醒限制字数。
 */
public class MaxToastInputFilter implements InputFilter {

    private int mMaxLength;

    public MaxToastInputFilter(int maxLength) {
        this.mMaxLength = maxLength;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        // Room left is the maximum minus the text that remains after removing the replaced range.
        // For example, max 10, current length 8 and 2 characters being replaced give 10 − (8 − 2)
        // = 4.
        int keep = mMaxLength - (dest.length() - (dend - dstart));
        // The toast appears whenever the insertion is longer than the room left. Continuing the
        // example, typing 6 characters shows it and keeps only the first 4.
        if (keep < (end - start)) {
            ToastUtil.showShort(AppContextUtil.getString(R.string.ele_course_note_limit,mMaxLength));
        }

        // Returning an empty string rejects the whole insertion when no room is left.
        if (keep <= 0) {
            return "";
        } else if (keep >= end - start) {
            return null; // keep original
        } else {
            return source.subSequence(start, start + keep);
        }
    }

}
