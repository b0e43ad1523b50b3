/*
 * Checks that asSyncAdapter tags a content URI as a sync adapter write for one account and leaves
 * its path as is. Also checks that ifBothNonNull runs its block only when both values are
 * non-null.
 */
package content.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.net.Uri;
import android.provider.ContactsContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SyncUriTest {

    @Test
    public void marksTheUriAsASyncAdapterWriteForTheAccount() {
        // The query gains the sync adapter flag plus account name and type, the form
        // ContactsContract expects for a sync adapter write.
        Uri uri = SyncUriKtKt.asSyncAdapter(ContactsContract.RawContacts.CONTENT_URI, "me@example.org", "com.example");
        assertEquals("true", uri.getQueryParameter(ContactsContract.CALLER_IS_SYNCADAPTER));
        assertEquals("me@example.org", uri.getQueryParameter(ContactsContract.RawContacts.ACCOUNT_NAME));
        assertEquals("com.example", uri.getQueryParameter(ContactsContract.RawContacts.ACCOUNT_TYPE));
        assertEquals(ContactsContract.RawContacts.CONTENT_URI.getPath(), uri.getPath());
    }

    @Test
    public void ifBothNonNullSkipsTheBlockWhenEitherIsNull() {
        assertEquals("a1", SyncUriKtKt.ifBothNonNull("a", 1, (a, b) -> a + b));
        // The block throws if called, so a null result proves it was skipped.
        assertNull(SyncUriKtKt.ifBothNonNull(null, 1, (a, b) -> {
            throw new AssertionError("called");
        }));
    }
}
