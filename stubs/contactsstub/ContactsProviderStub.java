/*
 * Stand-in for the device's contacts provider (authority com.android.contacts), which is the
 * host's and which Robolectric does not have. It is not part of the app: tests and runs register
 * it with Robolectric.setupContentProvider(ContactsProviderStub.class, ContactsContract.AUTHORITY).
 *
 * Contacts live in an in-memory SQLite database, under ContactsContract's own column names.
 * insert takes a contact (display_name) at Contacts.CONTENT_URI, and data rows (contact_id,
 * mimetype, data1, data2, ...) at Data.CONTENT_URI. query answers what the app asks: a contact's
 * own URI (Contacts.CONTENT_URI/<id>), Data.CONTENT_URI, and Phone, Email and StructuredPostal
 * CONTENT_URI, each limited to its mimetype, with the caller's selection and arguments as SQL
 * parameters.
 */
package contactsstub;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;

public class ContactsProviderStub extends ContentProvider {
    private static final int CONTACTS = 0, CONTACT = 1, DATA = 2, PHONES = 3, EMAILS = 4, POSTALS = 5;
    private static final String[] MIMETYPES = {null, null, null,
            Phone.CONTENT_ITEM_TYPE, Email.CONTENT_ITEM_TYPE, StructuredPostal.CONTENT_ITEM_TYPE};
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(ContactsContract.AUTHORITY, "contacts", CONTACTS);
        MATCHER.addURI(ContactsContract.AUTHORITY, "contacts/#", CONTACT);
        MATCHER.addURI(ContactsContract.AUTHORITY, "data", DATA);
        MATCHER.addURI(ContactsContract.AUTHORITY, "data/phones", PHONES);
        MATCHER.addURI(ContactsContract.AUTHORITY, "data/emails", EMAILS);
        MATCHER.addURI(ContactsContract.AUTHORITY, "data/postals", POSTALS);
    }

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY, display_name TEXT)");
        StringBuilder data = new StringBuilder("CREATE TABLE data (_id INTEGER PRIMARY KEY, contact_id INTEGER, mimetype TEXT");
        for (int i = 1; i <= 15; i++) data.append(", data").append(i).append(" TEXT");
        db.execSQL(data.append(")").toString());
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int match = MATCHER.match(uri);
        if (match != CONTACTS && match != DATA) throw new IllegalArgumentException("insert not supported: " + uri);
        return ContentUris.withAppendedId(uri, db.insertOrThrow(match == CONTACTS ? "contacts" : "data", null, values));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int match = MATCHER.match(uri);
        switch (match) {
            case CONTACT:
                return db.query("contacts", projection, "_id = ?", new String[]{uri.getLastPathSegment()}, null, null, sortOrder);
            case DATA:
                return db.query("data", projection, selection, selectionArgs, null, null, sortOrder);
            case PHONES:
            case EMAILS:
            case POSTALS:
                String where = "mimetype = ?" + (selection == null ? "" : " AND (" + selection + ")");
                String[] args = new String[1 + (selectionArgs == null ? 0 : selectionArgs.length)];
                args[0] = MIMETYPES[match];
                if (selectionArgs != null) System.arraycopy(selectionArgs, 0, args, 1, selectionArgs.length);
                return db.query("data", projection, where, args, null, null, sortOrder);
            default:
                throw new IllegalArgumentException("query not supported: " + uri);
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
