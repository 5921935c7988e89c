/*
 * Saves one share record through DBHelper and reads back its title and URL. It then clears the
 * table and checks that clearAll reports one removed row and that querySharedData returns null.
 */
package com.Jalrelin.fitting.user.database.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.Jalrelin.fitting.user.entities.database.ShareBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {

    @Test
    public void shareRecordIsSavedReadAndCleared() {
        DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());
        // saveShareData reports success as true; the test requires it before reading the row back.
        assertTrue(db.saveShareData("title", "content", "http://127.0.0.1/p"));
        ShareBean share = db.querySharedData();
        assertEquals("title", share.getTitle());
        assertEquals("http://127.0.0.1/p", share.getUrl());
        assertEquals(1, db.clearAll());
        assertNull(db.querySharedData());
    }
}
