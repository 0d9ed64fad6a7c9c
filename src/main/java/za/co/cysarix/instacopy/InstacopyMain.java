/*
 * Main screen: it checks stored settings for a finished registration at settings version 2 or
 * higher, and otherwise resets the settings and sends the user to the registration screen. Once
 * registered, it shows saved copies in a two-column staggered grid, loaded off the main thread by
 * RefreshListTask each time the screen resumes. New copies arrive as EventBus CopyAddedEvents and
 * go to the front of the grid. Swiped copies wait in dismissedItems behind an undo Snackbar, and
 * are deleted from the database only when that Snackbar closes some way other than Undo. Event
 * registration is dropped for the length of each load and restored in onPostExecute.
 */
package za.co.cysarix.instacopy;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.material.snackbar.Snackbar;
import com.google.common.collect.Lists;
import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import za.co.cysarix.instacopy.db.CopiesDataSource;
import za.co.cysarix.instacopy.db.CopyItem;
import za.co.cysarix.instacopy.events.CopyAddedEvent;
import za.co.cysarix.instacopy.general.GeneralHelp;
import za.co.cysarix.instacopy.general.SettingsHelper;
import za.co.cysarix.instacopy.general.Typefaces;
import za.co.cysarix.instacopy.ui.CopyViewHolder;
import za.co.cysarix.instacopy.ui.RecycleCopyAdapter;

public class InstacopyMain extends AppCompatActivity {
    /**
     * Set only on the registered path of onCreate, so it stays null if the app is sent to
     * registration.
     */
    public static GoogleCloudMessaging GCM;
    private RecycleCopyAdapter adapter;
    private RecyclerView recyclerView;
    private View recyclerEmptyView;
    private RefreshListTask refreshTask;
    private CopiesDataSource dataSource;
    /**
     * Copies swiped away but not yet deleted from the database; the undo action and the dismissal
     * callback both read and clear it.
     */
    private List<CopyItem> dismissedItems;
    /**
     * The Snackbar on screen, if any; it is reset to null on undo or dismissal so the next swipe
     * builds a fresh one.
     */
    private Snackbar undoSnackbar;
    /**
     * Only the first refresh shows the loading view; later refreshes swap the list contents
     * without it.
     */
    private boolean firstLoad = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Initialize Firebase
        FirebaseApp.initializeApp(getApplicationContext());

        // Lollipop window setup
        GeneralHelp.SetupLollipopWindow(this);

        // Are we registered?
        if(SettingsHelper.getVersion(getApplicationContext()) >= 2 && SettingsHelper.getPCRegSuccess(getApplicationContext()))
        {
            // Yup. Start up.
            setContentView(R.layout.activity_main);
            // Must follow setContentView, because initializeActivity looks up its views in that
            // layout.
            initializeActivity();
            GCM = GoogleCloudMessaging.getInstance(this);
        }
        else
        {
            // First run or not registered. Initialize settings and go to registration screen.

            if (!SettingsHelper.getPCRegSuccess(getApplicationContext()))
                SettingsHelper.setupDefaults(getApplicationContext());

            // Defaults are reset only when registration had not succeeded, so a registered user on
            // an older settings version keeps their settings but must still register again.
            SettingsHelper.setPCRegSuccess(getApplicationContext(), false);

            // Storing version 2 lets the next launch pass the version check, once registration has
            // set the success flag.
            SettingsHelper.setVersion(getApplicationContext(), 2);
            // Called with the application context, which is why goToRegister adds
            // FLAG_ACTIVITY_NEW_TASK.
            goToRegister(getApplicationContext(), InstacopyRegister.MODE_INITIAL_REGISTRATION);

            // Kill activity

            finish();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // If registration never succeeded, onCreate skipped initializeActivity, so there is no
        // adapter or data source to load into.
        if(SettingsHelper.getPCRegSuccess(getApplicationContext()))
        {
            registerForEvents();
            refreshList();
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        deregisterForEvents();

        // A load still running would register this paused screen again when it ends. onResume
        // starts a new one.
        if(refreshTask != null)
            refreshTask.cancel(true);

        // Matches the startThread call made after each non-empty load.
        if(adapter != null)
            adapter.stopThread();
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    //region UI

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Safe to repeat after onPause, since deregisterForEvents checks isRegistered first.
        deregisterForEvents();

        if(adapter != null)
            adapter.stopThread();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_main_menu, menu);
        return true;
    }

    //region Event Bus Methods

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void copyAdded(CopyAddedEvent event) {
        // The grid is shown before the copy is added in case it was hidden behind the empty view;
        // scrolling to 0 brings the new front item into sight.
        showList();
        adapter.addCopyToFront(event.object);
        scrollTo(0);
    }

    //endregion

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            Intent i = new Intent(this, SettingsActivity.class);
            startActivity(i);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    //endregion

    private void initializeActivity()
    {
        // Must exist before any swipe, since the swipe callback and Snackbar code add to it.
        dismissedItems = new ArrayList<>();

        dataSource = new CopiesDataSource(this);


        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTitleTextColor(getResources().getColor(R.color.colorBackground));
            setSupportActionBar(toolbar);
        }



        // Get items
        recyclerView = findViewById(R.id.main_recyclerView);
        recyclerEmptyView = findViewById(R.id.main_viewNoCopies);


        TextView txtNoCopies = findViewById(R.id.main_txtNoCopies);
        TextView txtHowTo1 = findViewById(R.id.main_txtHowTo1);
        TextView txtHowTo2 = findViewById(R.id.main_txtHowTo2);
        TextView txtHowTo3 = findViewById(R.id.main_txtHowTo3);
        TextView txtHowTo4 = findViewById(R.id.main_txtHowTo4);

        // The flag is cleared at once, so the welcome text appears on one launch only and later
        // empty lists show the plain nothing text.
        if (SettingsHelper.getShowWelcome(getApplicationContext())) {
            SettingsHelper.setShowWelcome(getApplicationContext(), false);

            if(txtNoCopies != null)
                txtNoCopies.setText(getString(R.string.welcomeText));
        } else {
            if(txtNoCopies != null)
                txtNoCopies.setText(getString(R.string.nothingText));
        }

        // Style labels

        if(txtNoCopies != null)
            txtNoCopies.setTypeface(Typefaces.getRegularText(this));
        if(txtHowTo1 != null)
            txtHowTo1.setTypeface(Typefaces.getRegularText(this));
        if(txtHowTo2 != null)
            txtHowTo2.setTypeface(Typefaces.getLightText(this));
        if(txtHowTo3 != null)
            txtHowTo3.setTypeface(Typefaces.getRegularText(this));
        if(txtHowTo4 != null)
            txtHowTo4.setTypeface(Typefaces.getLightText(this));

        // Ready

        setupListView();
    }

    private void setupListView()
    {
        if(recyclerView == null)
            return;

        // The adapter starts empty and is filled by RefreshListTask.onPostExecute.
        adapter = new RecycleCopyAdapter(new ArrayList<CopyItem>(), getApplicationContext());
        recyclerView.setAdapter(adapter);
        // Two columns stacked vertically; the cast in scrollTo relies on this manager type.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setClickable(true);

        // Drag flags are 0 and onMove returns false, so items can only be swiped left or right,
        // never reordered.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(
                new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
                    @Override
                    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                        return false;
                    }

                    @Override
                    public void onSwiped(final RecyclerView.ViewHolder viewHolder, int swipeDir) {
                        // The holder's copy is recorded before the adapter removes its position,
                        // while the holder is still bound to that item.
                        showDeleteSnackbar((CopyViewHolder) viewHolder);
                        adapter.removeItem(viewHolder.getAdapterPosition());

                        // Swiping away the last copy switches to the empty view.
                        if(adapter.getItemCount() == 0) {
                            showEmpty();
                        }
                    }
                });

        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    //region UI Flow Methods

    public void refreshList()
    {
        if (firstLoad)
        {
            showLoader();
            firstLoad = false;
        }

        // We're still doing an older operation, cancel it.
        if(refreshTask != null && refreshTask.getStatus() != AsyncTask.Status.FINISHED)
            refreshTask.cancel(true);

        // Refresh the list
        deregisterForEvents();
        // A new task each time, because an AsyncTask instance can only be executed once. Events
        // stay deregistered until its onPostExecute.
        refreshTask = new RefreshListTask(this, dataSource);
        refreshTask.execute();
    }

    private void showList()
    {
        // The grid and the empty view are kept mutually exclusive; the check skips work when the
        // grid is already showing.
        if(recyclerView.getVisibility() != View.VISIBLE)
        {
            recyclerEmptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    private void showEmpty()
    {
        if(recyclerEmptyView.getVisibility() != View.VISIBLE)
        {
            recyclerEmptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    private void scrollTo(int position)
    {
        StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager)recyclerView.getLayoutManager();
        layoutManager.smoothScrollToPosition(recyclerView, null, position);
    }

    private void registerForEvents()
    {
        // Guarded because EventBus raises an error when the same subscriber registers twice.
        if(!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    private void deregisterForEvents()
    {
        if(EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    private void showLoader()
    {
        View loader = findViewById(R.id.main_viewLoading);
        if(loader != null)
            loader.setVisibility(View.VISIBLE);
    }

    private void hideLoader()
    {
        View loader = findViewById(R.id.main_viewLoading);
        if(loader != null)
            loader.setVisibility(View.GONE);
    }

    //endregion

    class RefreshListTask extends AsyncTask<Object, String, List<CopyItem>>{
        CopiesDataSource dataSource;
        Context context;

        public RefreshListTask(Context context, CopiesDataSource dataSource)
        {
            this.dataSource = dataSource;
            this.context = context;
        }

        /**
         * Runs on a background thread; the one-time type upgrade is done before the normal open,
         * read and close.
         */
        @Override
        protected List<CopyItem> doInBackground(Object[] params) {

            // Copies stored before they had types are reclassified once. updateAllContentTypes
            // opens and closes the database itself.
            if (!SettingsHelper.getContentTypeUpgrade(context))
            {
                dataSource.updateAllContentTypes();
                SettingsHelper.setContentTypeUpgrade(context, true);
            }

            dataSource.open();
            List<CopyItem> copies = dataSource.getAllCopyItems();
            // Guava returns a reversed view, so the last item from getAllCopyItems becomes
            // position 0, where copyAdded also puts new copies.
            copies = Lists.reverse(copies);
            dataSource.close();
            return copies;
        }

        @Override
        protected void onPostExecute(List<CopyItem> result) {
            // Restores the registration that refreshList dropped before starting this load.
            registerForEvents();
            hideLoader();

            if (result.isEmpty()) {
                adapter.clear();
                showEmpty();
            } else {
                // When animateTo returns true, the grid scrolls back to the top after the change.
                boolean animate = adapter.animateTo(result);
                showList();

                if (animate)
                    scrollTo(0);

                // Started only for a non-empty list; onPause and onDestroy stop it.
                adapter.startThread();
            }
        }
    }

    private void showDeleteSnackbar(CopyViewHolder viewHolder)
    {
        // Swipes made while one Snackbar is showing all collect here, so a single Undo restores
        // them all.
        dismissedItems.add(viewHolder.getCopyItem());
        getSnackbar().show();
    }

    private Snackbar getSnackbar()
    {
        // Reusing the open Snackbar restarts its long duration and shows a count: after a third
        // swipe the text is "3" joined to the plural string.
        if(undoSnackbar != null) {
            undoSnackbar.setDuration(Snackbar.LENGTH_LONG);
            undoSnackbar.setText(dismissedItems.size() + getString(R.string.item_deleted_plural));
            return undoSnackbar;
        }

        // Built on the first swipe only, with the singular message; later swipes go through the
        // branch above.
        undoSnackbar = Snackbar.make(recyclerView, R.string.item_deleted_singular, Snackbar.LENGTH_LONG)
                .setAction(R.string.undo, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showList();
                        // Restores every collected copy in one call, then empties the list so the
                        // dismissal callback finds nothing to delete.
                        adapter.addItemsFromDismissList(dismissedItems);
                        dismissedItems.clear();

                        undoSnackbar = null;
                    }
                })
                .setActionTextColor(getResources().getColor(R.color.colorPrimary))
                .setCallback(new Snackbar.Callback() {
                    @Override
                    public void onDismissed(Snackbar snackbar, int event) {
                        super.onDismissed(snackbar, event);

                        // Every dismissal but Undo (a timeout, a swipe, the screen closing) writes
                        // the deletions to the database. Until then, swiped items exist only in
                        // dismissedItems and can still be restored by Undo.
                        if (event != Snackbar.Callback.DISMISS_EVENT_ACTION) {
                            // The database is opened and closed around each single deletion.
                            for(CopyItem i : dismissedItems) {
                                dataSource.open();
                                dataSource.deleteCopy(i);
                                dataSource.close();
                            }
                            dismissedItems.clear();
                        }

                        // Cleared after both undo and dismissal, so a later swipe starts with a
                        // new singular Snackbar.
                        undoSnackbar = null;
                    }
                });

        return undoSnackbar;
    }

    /**
     * Static so that code without this activity's instance can reach registration; the mode extra
     * tells InstacopyRegister which flow to run.
     */
    public static void goToRegister(Context gotoContext, int gotoType)
    {
        Intent register = new Intent(gotoContext, InstacopyRegister.class);
        register.putExtra(InstacopyRegister.MODE, gotoType);
        register.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        gotoContext.startActivity(register);
    }
}
