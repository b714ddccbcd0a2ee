/*
 * Shows a drop-down menu whose rows come from a list the caller owns. Either `initPop` or
 * `initCompPop` must run before the menu is shown or changed, since they create the content view,
 * the list and the adapter. `initPop` gives each row a click handler that passes the item's type
 * to a `PopMenuListener`. `initCompPop` uses another layout and leaves clicks to the list's own
 * item click listener. The adapter reads `dataList` directly, so the add and remove methods change
 * that list and then refresh. Opening and closing are announced for accessibility on API 16 and
 * later.
 */
package com.nd.hy.android.course.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nd.app.factory.fjyxedu.R;
import com.nd.hy.android.course.model.EleCourseHeaderMenuItem;
import com.nd.hy.android.course.utils.LayoutDirectionUtil;
import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

public class EleCourseHeaderMenuPopupWindow extends PopupWindow {

    public ListView listView;

    public MenuAdapter adapter;

    private Context context;

    /**
     * Stored by reference, not copied, so `removeItem`, `addItem` and `addPositionItem` also
     * change the caller's list.
     */
    private List<EleCourseHeaderMenuItem> dataList;

    /**
     * Stays null when `initCompPop` was used, and the adapter then sets no row click handlers.
     */
    private PopMenuListener itemClickListener;

    private View contentView;

    public EleCourseHeaderMenuPopupWindow()
    {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public EleCourseHeaderMenuPopupWindow(Context context)
    {
        super(context);

        this.context = context;
    }

    public List<EleCourseHeaderMenuItem> getDataList(){
        return dataList;
    }

    /**
     * 初始化PopWindow视图部分
     * @param dataList list数据集
     * @param itemClickListener 菜单事件监听器
     */
    public void initPop(List<EleCourseHeaderMenuItem> dataList, PopMenuListener itemClickListener,
            int width_HeaderRightView) {
        contentView = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                                    .inflate(R.layout.ele_course_header_menu_popwindow, null);
        listView = contentView.findViewById(R.id.menu_list);
        this.dataList = dataList;

        // The content view is set before size and focus, and `update()` applies the changed flags
        // to a window that may already exist.
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        setFocusable(true);
        setOutsideTouchable(true);
        update();
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        setBackgroundDrawable(dw);

        adapter = new MenuAdapter();
        listView.setAdapter(adapter);

        this.itemClickListener = itemClickListener;

        // `setPadding` takes pixels: 2 at the top and 20 on the right, whatever the screen
        // density.
        contentView.findViewById(R.id.llmenu).setPadding(0,2,20,0);

    }

    /**
     * 综合评价菜单栏
     */
    public void initCompPop(List<EleCourseHeaderMenuItem> dataList, AdapterView.OnItemClickListener onItemClickListener,
                        int width_HeaderRightView) {
        contentView = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.ele_course_comp_header_menu_popwindow, null);
        listView = contentView.findViewById(R.id.menu_list);
        this.dataList = dataList;
        setContentView(contentView);
        setFocusable(true);
        setOutsideTouchable(true);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        setBackgroundDrawable(dw);
        adapter = new MenuAdapter();
        listView.setAdapter(adapter);
        // Rows get no click handlers here, because `itemClickListener` is not set, so this
        // listener receives the taps.
        listView.setOnItemClickListener(onItemClickListener);
        contentView.findViewById(R.id.llmenu).setPadding(0,2,20,0);

    }

    /**
     * 显示当前窗口
     */
    public void showPopupWindow(View parent) {

        // Calling this while the menu is open closes it instead, so the same header button toggles
        // the menu.
        if (!this.isShowing())
        {
            this.showAsDropDown(parent, LayoutDirectionUtil.isLayoutDirectionRtl(context)
                                ? getWidth() - parent.getWidth() : parent.getWidth() - getWidth(), 0);

            // `announceForAccessibility` exists only from API 16, so older devices skip the spoken
            // cue.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                contentView.announceForAccessibility(
                        context.getString(R.string.ele_course_menu_open));
            }
            } else {
            this.dismiss();
        }
    }

    @Override
    public void dismiss()
    {
        // Outside touches close the popup through this override as well, so the close announcement
        // is made on every dismissal.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            contentView.announceForAccessibility(
                    context.getString(R.string.ele_course_menu_close));
        }

        super.dismiss();
    }

    class MenuAdapter extends BaseAdapter {

        MenuAdapter() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public int getCount() {
            // Reads `dataList` live. It must not be null once the adapter is attached.
            return dataList.size();
        }

        @Override
        public Object getItem(int i) {
            return dataList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row id is simply the position, so ids shift when items are inserted or removed.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            final EleCourseHeaderMenuItem item = dataList.get(i);

            ViewHolder holder = null;
            // Recycled rows reuse their cached `ViewHolder` and skip inflating and view lookups.
            // Fresh rows create one and store it as the tag.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.course_header_menu_item, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            holder.imageView.setImageResource(item.getImgResId());
            holder.textView.setText(item.getItemName());

            // Without a menu listener, clicks are left to the list's item click listener
            if (itemClickListener != null) {
                // A new listener is set on every bind, so a recycled row reports the item it
                // currently shows, not the one it was first built for.
                view.setOnClickListener(new View.OnClickListener() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onClick(View v) {
                        itemClickListener.onClick(item.getType());
                    }
                });
            }

            return view;
        }
    }

    /**
     * Caches the two child views of a row so `getView` does not search for them on each bind.
     */
    class ViewHolder {

        private TextView textView;
        private ImageView imageView;

        public ViewHolder(View view) {
            textView = view.findViewById(R.id.textView);
            imageView = view.findViewById(R.id.image);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

    }

    /**
     * PopWindow列表点击回调接口
     */
    public interface PopMenuListener {
        /**
         * Receives the value of `getType()` from the tapped item.
         */
        public void onClick(int type);
    }

    /**
     * 删除某个菜单项
     */
    public void removeItem(EleCourseHeaderMenuItem item) {
        // Matches with `equals`. When several entries are equal, only the first is removed. A
        // missing item changes nothing and triggers no refresh.
        int index = dataList.indexOf(item);
        if (index != -1) {
            dataList.remove(index);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 添加某个菜单项
     */
    public void addPositionItem(int position,EleCourseHeaderMenuItem item) {
        // Skips items already present. `position` must lie between 0 and the list size: with 3
        // items, position 3 appends, while 4 makes `List.add` throw.
        int index = dataList.indexOf(item);
        if (index == -1) {
            dataList.add(position,item);
            adapter.notifyDataSetChanged();
        }
    }

    public void addItem(EleCourseHeaderMenuItem item) {
        // Appends only when no equal item is present yet, which avoids duplicate menu rows.
        int index = dataList.indexOf(item);
        if (index == -1) {
            dataList.add(item);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 菜单项改变后，刷新列表
     */
    public void notifyDataSetChanged(){
        // Needed after changing the list from `getDataList()` directly, because the adapter is not
        // told about such changes otherwise.
        adapter.notifyDataSetChanged();
    }

}
