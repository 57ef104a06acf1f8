/*
 * Opens the app database through DbHelper, then drives VersionRepository through a miss, an
 * insert, and a save of a second model with the same type, name and code. The second save must
 * reuse the first row's id and overwrite its URL, while a lookup with a different code still
 * misses.
 */
package com.app.jaf.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.framework.main.init.DbHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Version records are kept in SQLite through the DBFlow adapters: a new record is inserted,
 *  one with the same type, name and code replaces the stored row. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VersionRepositoryTest {

    /**
     * Every model built here shares the lookup key android, 2.1, 21, so only the URL tells two
     * saves apart.
     */
    private static VersionModel model(String url) {
        VersionModel model = new VersionModel();
        model.setType("android");
        model.setVersionName("2.1");
        model.setVersionCode(21);
        model.setFullUrl(url);
        return model;
    }

    @Test
    public void savesThenReplacesTheMatchingRow() {
        DbHelper.initDatabase(RuntimeEnvironment.getApplication());
        VersionRepository repository = VersionRepository.getInstance();
        assertNull(repository.findVersion("android", "2.1", 21));

        VersionModel first = model("http://host/a.apk");
        repository.saveVersion(first);
        assertTrue(first.getId() > 0);

        VersionModel second = model("http://host/b.apk");
        repository.saveVersion(second);
        // The second model was never stored, yet it comes back with the stored row's id; that is
        // what makes the save a replacement rather than a second row.
        assertEquals(first.getId(), second.getId());
        VersionModel stored = repository.findVersion("android", "2.1", 21);
        assertEquals("http://host/b.apk", stored.getFullUrl());
        assertEquals(Integer.valueOf(21), stored.getVersionCode());
        // Code 22 was never saved, so the key must match on the code as well as the type and name.
        assertNull(repository.findVersion("android", "2.1", 22));
    }
}
