package com.bravero.start;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.BaseColumns;
import android.text.TextUtils;

import org.robolectric.shadows.ShadowContentResolver;

import java.io.FileNotFoundException;

/**
 * The device's media store (content://media): Robolectric's store keeps what the app inserts and answers
 * its queries, but a delete on a collection with a where (content://media/external/video/media, "_data=?")
 * throws SecurityException when no row matches. A device deletes the rows the where selects and answers
 * how many went: 0 when none.
 */
final class MediaStoreProvider extends ContentProvider {
    private final ContentProvider store;

    private MediaStoreProvider(ContentProvider store) {
        this.store = store;
    }

    /** Puts the device's delete in front of Robolectric's media store, where the SDK has one. */
    static void install() {
        ContentProvider store = ShadowContentResolver.getProvider(Uri.parse("content://media"));
        if (store != null && !(store instanceof MediaStoreProvider)) {
            ShadowContentResolver.registerProviderInternal("media", new MediaStoreProvider(store));
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return store.query(uri, projection, selection, selectionArgs, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return store.getType(uri);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return store.insert(uri, values);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return store.update(uri, values, selection, selectionArgs);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return store.openFile(uri, mode);
    }

    /** Deletes each row the uri and where select, one by one, and answers how many went. */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int deleted = 0;
        try (Cursor rows = store.query(uri, new String[]{BaseColumns._ID}, selection, selectionArgs, null)) {
            while (rows != null && rows.moveToNext()) {
                Uri item = TextUtils.isDigitsOnly(uri.getLastPathSegment()) ? uri : ContentUris.withAppendedId(uri, rows.getLong(0));
                deleted += store.delete(item, null, null);
            }
        }
        return deleted;
    }
}
