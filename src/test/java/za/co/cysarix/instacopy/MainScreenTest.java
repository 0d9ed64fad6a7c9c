/*
 * Robolectric tests of the main screen's list of copies: the cards and their ages, swipe-to-delete
 * with undo, the card menu, the loading spinner, EventBus registration and the one-time
 * content-type upgrade. Copies are written with CopiesDataSource and then redated with raw SQL
 * through DBHelper, so a test controls both the order of the cards and the age each one shows.
 * Each test starts a fresh Device with a paired PC, and tearDown closes every screen the test
 * opened. Some tests swap the inline AsyncTask executor for a list, so a screen's load runs at a
 * chosen moment.
 */
package za.co.cysarix.instacopy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import za.co.cysarix.instacopy.autolaunch.TextType;
import za.co.cysarix.instacopy.db.CopiesDataSource;
import za.co.cysarix.instacopy.db.CopyItem;
import za.co.cysarix.instacopy.db.DBHelper;
import za.co.cysarix.instacopy.general.SettingsHelper;
import za.co.cysarix.instacopy.ui.CopyViewHolder;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private CopiesDataSource dataSource;

    @Before
    public void setUp() throws Exception {
        Device.setUp();
        Device.register();
        // The data source is opened and closed around each use in store rather than held open.
        dataSource = new CopiesDataSource(Device.context());
    }

    @After
    public void tearDown() {
        Device.tearDown();
    }

    /** Stores a copy as the app does, dated the given number of seconds ago. */
    private CopyItem store(String text, int type, String sender, long secondsAgo) {
        // For example, 120 gives a date two minutes back, which the card shows as "2 min".
        return store(text, type, sender, new Date(System.currentTimeMillis() - secondsAgo * 1000));
    }

    private CopyItem store(String text, int type, String sender, Date copied) {
        dataSource.open();
        // createCopy stamps the current time, so the date is overwritten afterwards by a
        // parameterized UPDATE on the new row's id.
        CopyItem item = dataSource.createCopy(text, CopyItem.COPY_DIRECTION_TO_DEVICE, type, sender, "phone");
        dataSource.close();
        SQLiteDatabase db = new DBHelper(Device.context()).getWritableDatabase();
        // The date is written in CopyItem's own format with an English locale, whatever the device
        // locale is.
        String date = new SimpleDateFormat(CopyItem.COPY_DATE_FORMAT, Locale.ENGLISH)
                .format(copied);
        db.execSQL("UPDATE " + DBHelper.TABLE_COPIES + " SET " + DBHelper.COLUMN_DATE + " = ? WHERE "
                + DBHelper.COLUMN_ID + " = ?", new Object[] {date, item.getId()});
        db.close();
        return item;
    }

    private static RecyclerView list(InstacopyMain main) {
        return main.findViewById(R.id.main_recyclerView);
    }

    private static CopyViewHolder card(InstacopyMain main, int position) {
        // Returns null for a position that is not laid out, so tests must scroll before reading
        // far cards.
        return (CopyViewHolder) list(main).findViewHolderForAdapterPosition(position);
    }

    private static String text(CopyViewHolder card, int id) {
        return ((TextView) card.itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void storedCopiesShowAsCardsNewestFirst() {
        // The URL is 110 characters long and is expected at 12sp, while the short text below is
        // expected at 18sp, so the text size depends on length.
        store("https://example.com/" + "a".repeat(90), TextType.TYPE_URL, "Office PC", 3 * 3600);
        store("Hello there", TextType.TYPE_PLAIN_TEXT, "Home PC", 120);

        InstacopyMain main = Device.launch(InstacopyMain.class, null);

        assertTrue(list(main).isShown());
        assertFalse(main.findViewById(R.id.main_viewNoCopies).isShown());
        assertEquals(2, list(main).getAdapter().getItemCount());
        CopyViewHolder newest = card(main, 0);
        assertEquals("Hello there", text(newest, R.id.copy_item_tvCopyText));
        assertEquals("Home PC", text(newest, R.id.copy_item_tvSender));
        // Ages read in their largest whole unit: 120 seconds shows "2 min" and 3 * 3600 shows "3
        // h".
        assertEquals("2 min", text(newest, R.id.copy_item_tvCopyDate));
        assertEquals(18f, textSizeSp(newest), 0.01f);
        assertEquals(R.drawable.type_text, icon(newest));

        CopyViewHolder older = card(main, 1);
        assertEquals("Office PC", text(older, R.id.copy_item_tvSender));
        assertEquals("3 h", text(older, R.id.copy_item_tvCopyDate));
        assertEquals(12f, textSizeSp(older), 0.01f);
        assertEquals(R.drawable.type_url, icon(older));
    }

    private static float textSizeSp(CopyViewHolder card) {
        TextView view = card.itemView.findViewById(R.id.copy_item_tvCopyText);
        // getTextSize is in pixels; dividing by the pixel size of 1sp converts it back to sp.
        return view.getTextSize() / TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1, view.getResources().getDisplayMetrics());
    }

    private static int icon(CopyViewHolder card) {
        ImageView view = card.itemView.findViewById(R.id.copy_item_imageViewIcon);
        // The drawable records the resource it was created from, which identifies the type icon.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static ItemTouchHelper.Callback swipeCallback(RecyclerView list) throws Exception {
        // ItemTouchHelper keeps its callback in a private field, so reflection fetches it to swipe
        // cards directly; the helper must be the list's first item decoration.
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        return (ItemTouchHelper.Callback) callback.get(list.getItemDecorationAt(0));
    }

    @Test
    public void swipedCardsComeBackOnUndoAndAreDeletedOnTimeout() throws Exception {
        store("first", TextType.TYPE_PLAIN_TEXT, "PC", 30);
        store("second", TextType.TYPE_PLAIN_TEXT, "PC", 20);
        store("third", TextType.TYPE_PLAIN_TEXT, "PC", 10);
        InstacopyMain main = Device.launch(InstacopyMain.class, null);
        RecyclerView list = list(main);
        ItemTouchHelper.Callback swipe = swipeCallback(list);

        // Two swipes before the snackbar times out are merged into one snackbar showing "2" plus
        // the plural text.
        swipe.onSwiped(card(main, 0), ItemTouchHelper.LEFT);
        Device.idle();
        swipe.onSwiped(card(main, 0), ItemTouchHelper.LEFT);
        // 500 ms lets the snackbar appear without reaching its timeout.
        shadowOf(main.getMainLooper()).idleFor(Duration.ofMillis(500));
        View root = main.getWindow().getDecorView();
        assertEquals("2" + main.getString(R.string.item_deleted_plural),
                ((TextView) root.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
        assertEquals(1, list.getAdapter().getItemCount());

        // Undo restores both cards, and the database still holds all three copies, so deletion
        // waits until the snackbar ends.
        root.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        Device.idle();
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("third", text(card(main, 0), R.id.copy_item_tvCopyText));
        assertEquals(3, Device.storedCopies().size());

        swipe.onSwiped(card(main, 0), ItemTouchHelper.LEFT);
        // Five seconds of looper time passes the snackbar's timeout, after which the swiped copy
        // is also removed from the store.
        shadowOf(main.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(2, Device.storedCopies().size());

        // Leaving the screen while the snackbar shows keeps the deletion too.
        swipe.onSwiped(card(main, 0), ItemTouchHelper.LEFT);
        Device.idle();
        // Closing the screen while the snackbar shows still commits the pending deletion.
        Device.close(main);
        assertEquals(1, Device.storedCopies().size());
    }

    @Test
    public void undoAmongCopiesOfTheSameSecondRestoresThemAll() throws Exception {
        // The history limit is raised to 32 so none of the 32 stored copies are trimmed.
        SettingsHelper.setHistoryCount(Device.context(), 32);
        Date older = new Date(System.currentTimeMillis() - 60_000), newer = new Date();
        for (int i = 0; i < 32; i++)
            store("copy " + i, TextType.TYPE_PLAIN_TEXT, "PC", i < 10 ? older : newer);
        InstacopyMain main = Device.launch(InstacopyMain.class, null);
        RecyclerView list = list(main);
        // The last two cards must be laid out before findViewHolderForAdapterPosition can return
        // them.
        list.scrollToPosition(31);
        shadowOf(main.getMainLooper()).idleFor(Duration.ofMillis(100));

        ItemTouchHelper.Callback swipe = swipeCallback(list);
        swipe.onSwiped(card(main, 31), ItemTouchHelper.LEFT);
        swipe.onSwiped(card(main, 30), ItemTouchHelper.LEFT);
        Device.idle();
        main.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        Device.idle();
        // All 32 cards coming back shows that undo restores both swiped rows even when their
        // neighbours share the same date.
        assertEquals(32, list.getAdapter().getItemCount());
    }

    @Test
    public void cardMenuCopiesAndLaunches() {
        store("https://example.com", TextType.TYPE_URL, "PC", 5);
        InstacopyMain main = Device.launch(InstacopyMain.class, null);

        // The first two menu entries are picked in turn, reopening the popup each time; afterwards
        // both the clipboard and the browser intent are checked.
        for (int choice = 0; choice < 2; choice++) {
            card(main, 0).itemView.findViewById(R.id.copy_item_btn3Dots).performClick();
            Device.idle();
            PopupWindow popup = shadowOf(main.getApplication()).getLatestPopupWindow();
            ((ListView) popup.getContentView()).performItemClick(null, choice, 0);
            Device.idle();
        }

        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://example.com", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        Intent browser = shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.com", browser.getDataString());
        assertEquals("Alt-C: Opening in browser", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cardTimesRefreshEveryFiveSeconds() throws Exception {
        store("now", TextType.TYPE_PLAIN_TEXT, "PC", 0);
        InstacopyMain main = Device.launch(InstacopyMain.class, null);
        // An age of 0 already reads "1 sec".
        assertEquals("1 sec", text(card(main, 0), R.id.copy_item_tvCopyDate));

        // The card's age comes from the clock, so the test really sleeps 5.5 s; after idle, the
        // card reads 5 or 6 seconds to allow for rounding.
        Thread.sleep(5500);
        Device.idle();

        String refreshed = text(card(main, 0), R.id.copy_item_tvCopyDate);
        assertTrue(refreshed, refreshed.matches("[5-6] sec"));
    }

    @Test
    public void aClosedScreenAndItsCardsLeaveTheBus() {
        store("Hello there", TextType.TYPE_PLAIN_TEXT, "PC", 5);
        InstacopyMain shown = Device.launch(InstacopyMain.class, null);
        CopyViewHolder card = card(shown, 0);
        // Each shown card is registered on the default EventBus and must be unregistered when its
        // screen is destroyed.
        assertTrue(EventBus.getDefault().isRegistered(card));
        Device.close(shown);
        assertFalse(EventBus.getDefault().isRegistered(card));

        // A load that ends after its screen has closed.
        List<Runnable> loads = new ArrayList<>();
        // Queuing AsyncTask work lets the screen close before its load runs; the load then
        // finishes and must not register the closed screen on the bus.
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        InstacopyMain closed = Device.launch(InstacopyMain.class, null);
        Device.close(closed);
        loads.remove(0).run();
        Device.idle();
        assertFalse(EventBus.getDefault().isRegistered(closed));
    }

    @Test
    public void spinnerShowsWhileTheFirstLoadRuns() {
        store("Hello there", TextType.TYPE_PLAIN_TEXT, "PC", 5);
        List<Runnable> loads = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        InstacopyMain main = Device.launch(InstacopyMain.class, null);
        View spinner = main.findViewById(R.id.main_viewLoading);
        // The spinner stays visible until the queued first load runs, and then the list replaces
        // it.
        assertTrue(spinner.isShown());

        loads.remove(0).run();
        Device.idle();
        assertFalse(spinner.isShown());
        assertTrue(list(main).isShown());
    }

    @Test
    public void copiesStoredBeforeTypesAreReclassifiedOnceAtStartUp() {
        store("someone@example.org", TextType.TYPE_PLAIN_TEXT, "PC", 5);

        // A new install: setupDefaults marked the upgrade as done.
        Device.launch(InstacopyMain.class, null);
        // setupDefaults set the upgrade flag, so reclassification is skipped and the email text
        // stays plain text.
        assertEquals(TextType.TYPE_PLAIN_TEXT, Device.storedCopies().get(0).getContentType());

        // An install from before copies had types: its register store lacks the flag.
        SharedPreferences register = Device.context().getSharedPreferences("InstacopyRegister", 0);
        // Removing the flag from the InstacopyRegister store makes the next start reclassify
        // stored copies: the address becomes an email type, its icon changes and the flag is set
        // again.
        register.edit().remove("contentTypeUpgradeDone").commit();
        InstacopyMain main = Device.launch(InstacopyMain.class, null);
        assertEquals(R.drawable.type_email, icon(card(main, 0)));
        assertEquals(TextType.TYPE_EMAIL, Device.storedCopies().get(0).getContentType());
        assertTrue(SettingsHelper.getContentTypeUpgrade(Device.context()));
    }
}
