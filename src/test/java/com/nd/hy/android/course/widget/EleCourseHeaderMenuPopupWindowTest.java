/*
 * Exercises the course header menu popup with two items, each holding an icon, a name and an
 * integer type. With initPop, the clicked item's type goes to a PopMenuListener; with initCompPop,
 * row clicks go to an AdapterView.OnItemClickListener instead. The menu announces its opening and
 * closing through accessibility. The add and remove checks show that the menu edits the very list
 * passed to it and matches items by type, so an item whose type is already present is not added
 * again.
 */
package com.nd.hy.android.course.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.app.factory.fjyxedu.R;
import com.nd.hy.android.course.model.EleCourseHeaderMenuItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EleCourseHeaderMenuPopupWindowTest {

    private AppCompatActivity activity;
    private View anchor;
    private List<EleCourseHeaderMenuItem> items;
    private EleCourseHeaderMenuPopupWindow menu;
    /**
     * Collects the types that the menu's listener receives, in click order.
     */
    private final List<Integer> clickedTypes = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        anchor = new View(activity);
        activity.setContentView(anchor);
        items = new ArrayList<>(Arrays.asList(
                new EleCourseHeaderMenuItem(android.R.drawable.ic_menu_share, "分享", 1),
                new EleCourseHeaderMenuItem(android.R.drawable.ic_menu_edit, "笔记", 2)));
        menu = new EleCourseHeaderMenuPopupWindow(activity);
    }

    /**
     * Idles the main looper first so the list view lays out its rows, then reads each row's text
     * and checks that it has an icon.
     */
    private List<String> shownNames() {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < menu.listView.getChildCount(); i++) {
            View row = menu.listView.getChildAt(i);
            assertTrue(((ImageView) row.findViewById(R.id.image)).getDrawable() != null);
            names.add(((TextView) row.findViewById(R.id.textView)).getText().toString());
        }
        return names;
    }

    @Test
    public void menuShowsItemsAndReportsTheClickedTypeAndAnnouncesOpenAndClose() {
        AccessibilityManager accessibility =
                (AccessibilityManager) activity.getSystemService(Context.ACCESSIBILITY_SERVICE);
        // Announcements are sent only while accessibility is enabled, so the shadow switches it on
        // before the menu opens.
        shadowOf(accessibility).setEnabled(true);
        menu.initPop(items, new EleCourseHeaderMenuPopupWindow.PopMenuListener() {
            @Override
            public void onClick(int type) {
                clickedTypes.add(type);
            }
        }, 0);
        menu.showPopupWindow(anchor);
        assertTrue(menu.isShowing());
        assertEquals(Arrays.asList("分享", "笔记"), shownNames());
        // Compares the icon's source resource id through the shadow drawable, since two drawable
        // objects cannot be compared directly.
        assertEquals(android.R.drawable.ic_menu_edit,
                shadowOf(((ImageView) menu.listView.getChildAt(1).findViewById(R.id.image)).getDrawable())
                        .getCreatedFromResId());

        // Clicking the second row reports type 2, the item's type rather than its position 1.
        menu.listView.getChildAt(1).performClick();
        assertEquals(Arrays.asList(2), clickedTypes);

        // Calling showPopupWindow while the menu is shown closes it, and that close produces the
        // second announcement.
        menu.showPopupWindow(anchor);
        assertFalse(menu.isShowing());
        List<String> announced = new ArrayList<>();
        // Only announcement events are kept, and the first text of each is the spoken message:
        // opened, then closed.
        for (AccessibilityEvent event : shadowOf(accessibility).getSentAccessibilityEvents()) {
            if (event.getEventType() == AccessibilityEvent.TYPE_ANNOUNCEMENT) {
                announced.add(event.getText().get(0).toString());
            }
        }
        assertEquals(Arrays.asList("菜单已打开", "菜单已关闭"), announced);
    }

    @Test
    public void compMenuRowClickReachesTheItemClickListener() {
        final List<Integer> positions = new ArrayList<>();
        menu.initCompPop(items, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                positions.add(position);
            }
        }, 0);
        menu.showPopupWindow(anchor);
        assertEquals(Arrays.asList("分享", "笔记"), shownNames());
        View row = menu.listView.getChildAt(0);
        // In the comp form the rows have no click listener of their own, so the click is made
        // through performItemClick on the list.
        assertFalse(row.hasOnClickListeners());
        menu.listView.performItemClick(row, 0, 0);
        assertEquals(Arrays.asList(0), positions);
    }

    @Test
    public void addAndRemoveChangeTheShownListWithoutDuplicates() {
        menu.initPop(items, null, 0);
        menu.showPopupWindow(anchor);
        // The second identical add is ignored, so the download item appears once.
        menu.addItem(new EleCourseHeaderMenuItem(android.R.drawable.ic_menu_save, "下载", 3));
        menu.addItem(new EleCourseHeaderMenuItem(android.R.drawable.ic_menu_save, "下载", 3));
        // Inserted at the head; the next insert at 0 has type 2, already held by the notes item,
        // so it is dropped and notes keeps its name.
        menu.addPositionItem(0, new EleCourseHeaderMenuItem(android.R.drawable.ic_menu_info_details, "简介", 4));
        menu.addPositionItem(0, new EleCourseHeaderMenuItem(android.R.drawable.ic_menu_edit, "另一个笔记", 2));
        assertEquals(Arrays.asList("简介", "分享", "笔记", "下载"), shownNames());

        // Removal matches on type alone: a bare item with type 1 removes share, while type 9
        // matches nothing and leaves the list as it is.
        menu.removeItem(new EleCourseHeaderMenuItem(0, null, 1));
        menu.removeItem(new EleCourseHeaderMenuItem(0, null, 9));
        assertEquals(Arrays.asList("简介", "笔记", "下载"), shownNames());
        // The menu works on the caller's list itself, so edits through the menu show in that list.
        assertSame(items, menu.getDataList());
    }
}
