/*
 * Robolectric tests that drive the category screens through a Phone. On the category tab, tapping
 * a left row changes which subcategory tiles show, and tapping a tile opens TypeListActivity with
 * that tile's category_id. The /gategory/list route preselects the row for a given categoryId.
 * Both tests start Main first and wait with Steps.until for the tiles before reading anything.
 * Rows are found through the row helper, which scans cbCategoryNameView views by position and
 * matches their text.
 */
package com.zalvevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.CheckBox;

import com.zalvevio.device.Phone;
import com.zalvevio.ui.categroy.CategoryActivity;
import com.zalvevio.ui.main.MainActivity;
import com.zalvevio.ui.search.TypeListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The category tab and CategoryActivity: a left row shows its subcategory tiles, a tile opens its goods list. */
@RunWith(RobolectricTestRunner.class)
public class CategoryTest {

    @Test
    public void rowShowsItsTilesAndATileOpensItsGoodsList() {
        TestServer.pointApp();
        Phone phone = new Phone();
        Steps.startMain(phone);
        phone.tap(phone.findText("分类"));
        // The tiles appear only after the server answers, so the test polls for one of them before
        // checking which row is checked.
        Steps.until(phone, "first category's tiles", () -> phone.findText("水果") != null);
        assertTrue(row(phone, "生鲜").isChecked());

        // Switching rows replaces the tiles rather than adding to them: 水果 must be gone and 纸品
        // present. The checked state must also move from 生鲜 to 日用.
        phone.tap(row(phone, "日用"));
        assertNull(phone.findText("水果"));
        assertNotNull(phone.findText("纸品"));
        assertTrue(row(phone, "日用").isChecked());
        assertFalse(row(phone, "生鲜").isChecked());

        phone.tap(phone.findText("清洁"));
        // The wait lets the tapped tile's activity come to the top before its intent is read; 32
        // is the category_id expected for 清洁.
        phone.waitFor(200);
        assertTrue(phone.top() instanceof TypeListActivity);
        assertEquals("32", phone.top().getIntent().getStringExtra("category_id"));
        phone.back();
        assertTrue(phone.top() instanceof MainActivity);
    }

    /** /gategory/list preselects the categoryId it is given; an id it does not have selects nothing; the close icon leaves. */
    @Test
    public void categoryScreenPreselectsTheGivenCategory() {
        TestServer.pointApp();
        Phone phone = new Phone();
        Steps.startMain(phone);

        Bundle digital = new Bundle();
        digital.putString("categoryId", "4");
        assertNull(phone.open("/gategory/list", digital));
        Steps.until(phone, "数码's tiles", () -> phone.findText("耳机") != null);
        assertTrue(row(phone, "数码").isChecked());
        phone.tap(phone.findText("耳机"));
        phone.waitFor(200);
        assertEquals("41", phone.top().getIntent().getStringExtra("category_id"));
        phone.back();
        // The close icon must leave CategoryActivity and bring MainActivity back to the top.
        phone.tap(phone.find("iv_search_close", 1));
        assertTrue(phone.top() instanceof MainActivity);

        // 9 has no row: the screen still opens, but no row is checked and no tvSubclassName exists
        // at index 1, so no tiles render.
        Bundle unknown = new Bundle();
        unknown.putString("categoryId", "9");
        assertNull(phone.open("/gategory/list", unknown));
        // Waiting for the fourth row makes sure the left list is filled before checked states are
        // read; an empty list would make row fail with "no row".
        Steps.until(phone, "left list", () -> phone.find("cbCategoryNameView", 4) != null);
        assertTrue(phone.top() instanceof CategoryActivity);
        for (String name : new String[]{"生鲜", "零食", "日用", "数码"}) {
            assertFalse(name, row(phone, name).isChecked());
        }
        assertNull("no tiles", phone.find("tvSubclassName", 1));
    }

    /** The left list's row of this category (the home tab shows some of the same names). */
    private static CheckBox row(Phone phone, String name) {
        // Indices start at 1 and the scan stops at the first missing index. A match is looked up
        // again by the same index and cast to CheckBox.
        for (int i = 1; phone.find("cbCategoryNameView", i) != null; i++) {
            if (name.equals(Phone.text(phone.find("cbCategoryNameView", i)))) {
                return (CheckBox) phone.find("cbCategoryNameView", i);
            }
        }
        // Failing with the name makes a missing row show up clearly in the test report.
        throw new AssertionError("no row " + name);
    }
}
