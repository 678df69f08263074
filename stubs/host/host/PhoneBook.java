// Stand-in for the phone's contacts (the provider behind ContactsContract): a few contacts, each with
// a name and one phone number. The contacts app (Contacts) lists them; the app reads the picked one's
// row and its numbers. Phone registers it at start.
package host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;

public class PhoneBook extends ContentProvider {

    /** Each contact: id, name, number. */
    private static final String[][] CONTACTS = {
            {"7", "钱七", "139 0000 7777"}, {"8", "孙八", "138 0000 8888"}, {"9", "周九", "137 0000 9999"}};

    @Override
    public boolean onCreate() {
        return true;
    }

    /** The contacts (all, or the one whose id ends the uri), or the numbers of "contact_id = <id>". */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        boolean phones = uri.getPath().startsWith("/data/phones");
        MatrixCursor c = new MatrixCursor(phones ? new String[]{CommonDataKinds.Phone.NUMBER}
                : new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME,
                        ContactsContract.Contacts.HAS_PHONE_NUMBER});
        for (String[] contact : CONTACTS) {
            if (phones && (CommonDataKinds.Phone.CONTACT_ID + " = " + contact[0]).equals(selection)) {
                c.addRow(new Object[]{contact[2]});
            } else if (!phones && (uri.getPathSegments().size() == 1 || contact[0].equals(uri.getLastPathSegment()))) {
                c.addRow(new Object[]{contact[0], contact[1], "1"});
            }
        }
        return c;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
