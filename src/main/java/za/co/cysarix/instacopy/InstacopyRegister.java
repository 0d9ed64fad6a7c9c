/*
 * Registers the device with the web service and shows the code it returns, in one of two modes. In
 * first-time registration the user starts it with the Go button; in extra-code mode loading starts
 * as soon as the screen opens. A ViewFlipper steps between welcome, loading and done pages, while
 * the error text and its Retry button sit outside it. The Firebase messaging token is fetched
 * first and stored, then handed to a background task that calls WebFunctions.registerDevice with
 * retries. The last Response is kept in a field and saved with the instance state, so a recreated
 * screen can redraw its result without registering again. A RegisterDoneEvent, received on the
 * main thread, closes the screen and, in first-time mode, opens the main one.
 */
package za.co.cysarix.instacopy;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import za.co.cysarix.instacopy.events.RegisterDoneEvent;
import za.co.cysarix.instacopy.general.GeneralHelp;
import za.co.cysarix.instacopy.general.SettingsHelper;
import za.co.cysarix.instacopy.general.StringHelper;
import za.co.cysarix.instacopy.general.Typefaces;
import za.co.cysarix.instacopy.web.WebFunctions;
import za.co.cysarix.instacopyweb.ctspendpoint.model.Response;

public class InstacopyRegister extends AppCompatActivity implements View.OnClickListener {
    /**
     * Key used both for the launching intent's extra and for the saved instance state, so the mode
     * survives recreation.
     */
    public final static String MODE = "RegisterMode";
    public final static int MODE_INITIAL_REGISTRATION = 1;
    public final static int MODE_GET_EXTRA_CODE = 2;

    private final static int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    public final static String GCM_SENDER_ID = "YOUR_GCM_SENDER_ID";
    /**
     * True only from a recreation with saved state until the first replay of the saved response in
     * showLoadingView. It stops that replay from posting the done event or closing the screen.
     */
    boolean restoringInstanceState = false;
    int mode;
    /**
     * Last registration result. Null means nothing has been received yet or Retry cleared it, and
     * showLoadingView then fetches a token and registers anew.
     */
    Response response;
    private ProgressBar progressBarLoad;
    private TextView txtErrors;
    private TextView txtLoading;
    private TextView txtTempDeviceID;
    private ViewFlipper flipper;
    private View retryView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_register);

        GeneralHelp.SetupLollipopWindow(this);

        // An unreadable bundle falls back to a fresh first-time registration with no saved result.
        try {
            if (savedInstanceState != null) {
                if (savedInstanceState.containsKey(MODE))
                    mode = savedInstanceState.getInt(MODE);
                else
                    mode = MODE_INITIAL_REGISTRATION;

                response = (Response) savedInstanceState.getSerializable("webServiceResponse");
                restoringInstanceState = true;
            }else
                mode = getIntent().getIntExtra(MODE, MODE_INITIAL_REGISTRATION);
        }catch (NullPointerException | ClassCastException e)
        {
            mode = MODE_INITIAL_REGISTRATION;
            response = null;
            restoringInstanceState = false;
        }

        // An intent extra, when present, overrides the mode read from the saved state.
        Bundle b = getIntent().getExtras();
        if (b != null && b.containsKey(MODE))
            mode = b.getInt(MODE);

        // Paired with the unregister in onDestroy, so RegisterDoneEvent reaches this screen only
        // while it exists.
        EventBus.getDefault().register(this);

        setupAppbar();

        initializeActivity();

        // Must follow initializeActivity, because the loading and error views it drives are looked
        // up there.
        handleInstanceState();
    }

    private void setupAppbar()
    {
        // First-time registration has no app bar. Extra-code mode gets a toolbar titled for the
        // sync code, whose up arrow finishes the screen through onOptionsItemSelected.
        if (mode == MODE_INITIAL_REGISTRATION) {
            AppBarLayout appbar = findViewById(R.id.register_appbar);

            if (appbar != null) {
                CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) appbar.getLayoutParams();
                // The height is zeroed as well as hidden, so the coordinator layout reserves no
                // space for the bar.
                lp.height = 0;
                appbar.setLayoutParams(lp);

                appbar.setVisibility(View.GONE);
            }
        }
        else
        {
            Toolbar toolbar = findViewById(R.id.toolbar);

            if (toolbar != null) {
                toolbar.setTitleTextColor(getResources().getColor(R.color.colorBackground));

                setSupportActionBar(toolbar);
            }

            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle(R.string.label_get_sync_code);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saving the result lets a recreated screen redraw the code or error through
        // showLoadingView instead of calling the server again.
        outState.putSerializable("webServiceResponse", response);
        outState.putInt(MODE, mode);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    private void initializeActivity() {
        progressBarLoad = findViewById(R.id.pBarLoad);
        flipper = findViewById(R.id.view_flipper);
        // The error's Retry button lives in this container, which showLoadingView hides and
        // showErrorView shows.
        retryView = findViewById(R.id.register_rlBtnHomeRetry);

        if (flipper != null) {
            Animation in = AnimationUtils.loadAnimation(this, android.R.anim.slide_in_left);
            Animation out = AnimationUtils.loadAnimation(this, android.R.anim.slide_out_right);

            flipper.setInAnimation(in);
            flipper.setOutAnimation(out);
        }

        txtTempDeviceID = findViewById(R.id.register_textTempDeviceID);
        if (txtTempDeviceID != null)
            txtTempDeviceID.setTypeface(Typefaces.getRegularText(this));

        txtErrors = findViewById(R.id.register_txtErrors);
        if (txtErrors != null)
            txtErrors.setTypeface(Typefaces.getRegularText(this));

        txtLoading = findViewById(R.id.register_txtLoading);
        if (txtLoading != null)
            txtLoading.setTypeface(Typefaces.getRegularText(this));

        TextView txtWelcomeMain = findViewById(R.id.register_txtWelcomeMain);
        if (txtWelcomeMain != null)
            txtWelcomeMain.setTypeface(Typefaces.getRegularText(this));

        TextView txtWelcomeExplain = findViewById(R.id.register_txtExplain);
        if (txtWelcomeExplain != null)
            txtWelcomeExplain.setTypeface(Typefaces.getLightText(this));

        TextView txtWelcome = findViewById(R.id.register_txtWelcomeContent);
        if (txtWelcome != null)
            txtWelcome.setTypeface(Typefaces.getLightText(this));

        TextView txtWelcomeHeader = findViewById(R.id.register_txtWelcomeHeader);
        if (txtWelcomeHeader != null)
            txtWelcomeHeader.setTypeface(Typefaces.getRegularText(this));

        AppCompatButton btnGo = findViewById(R.id.register_btnGo);
        if (btnGo != null)
            btnGo.setOnClickListener(this);

        RelativeLayout rlDoneView = findViewById(R.id.register_doneView);

        if (rlDoneView == null)
            return;

        AppCompatButton btnRetry = rlDoneView.findViewById(R.id.register_btnRetry);
        if (btnRetry != null)
            btnRetry.setOnClickListener(this);

        // The Retry shown with an error lies outside the flipper, beside the error text.
        AppCompatButton btnHomeRetry = findViewById(R.id.register_btnHomeRetry);
        if (btnHomeRetry != null)
            btnHomeRetry.setOnClickListener(this);
    }

    /**
     * Runs on the main thread because it touches the activity. Both modes finish; only first-time
     * registration first starts the main screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void registerDoneEvent(RegisterDoneEvent event) {
        if (mode == MODE_INITIAL_REGISTRATION)
            goToMain(this);

        finish();
    }

    public static void goToMain(Context whereFrom) {
        Intent intent = new Intent(whereFrom, InstacopyMain.class);
        // NEW_TASK is set because the caller may pass a Context that is not an Activity, and
        // starting an activity from such a context requires it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        whereFrom.startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();
    }

    private void handleInstanceState() {
        // Without Play Services no token can be fetched, so the error view is shown.
        // checkPlayServices has already shown a dialog or finished the screen.
        if (!checkPlayServices()) {
            showErrorView(response, true);

            return;
        }

        // Extra-code mode registers at once; first-time registration waits for the Go button.
        if (mode != MODE_INITIAL_REGISTRATION) {
            showLoadingView();
        }
    }

    /**
     * Formats the first eight characters as two groups, e.g. "12345678" becomes "1234 - 5678".
     */
    private void setUniqueIDText(String uID) {
        StringBuilder resultBuilder = new StringBuilder();

        resultBuilder.append(uID.substring( 0, 4));
        resultBuilder.append(" - ");
        resultBuilder.append(uID.substring(4, 8));

        txtTempDeviceID.setText(resultBuilder.toString());
    }

    public void onClick(View view) {
        if (view.getId() == R.id.register_btnRetry || view.getId() == R.id.register_btnHomeRetry) {
            // Clearing the result forces showLoadingView to fetch a new token and register again
            // rather than replay the old failure.
            response = null;

            showLoadingView();
        } else if (view.getId() == R.id.register_btnGo) {
            showLoadingView();
        }
    }

    /**
     * Puts the screen into its loading state, then either replays the stored result or starts a
     * new token fetch and registration.
     */
    private void showLoadingView() {
        txtErrors.setVisibility(View.GONE);
        retryView.setVisibility(View.GONE);
        txtLoading.setVisibility(View.VISIBLE);
        progressBarLoad.setVisibility(View.VISIBLE);

        txtTempDeviceID.setText("");

        // Together these two checks land on the loading page: one step back from the done page, or
        // one step forward from the welcome page.
        if (flipper.getCurrentView().getId() == R.id.register_doneView)
            this.showPrevious();

        if (flipper.getCurrentView().getId() == R.id.register_welcomeView)
            this.showNext();

        // A fresh task is built on each call, so its attempts counter starts at zero for every
        // registration round.
        final RegisterPhoneOnCloudTask task = new RegisterPhoneOnCloudTask();

        // A stored result is replayed on the main thread by calling onPostExecute directly,
        // without running the task in the background.
        if (response != null) {
            task.onPostExecute(response);

            // After the replay, a stored success flag closes the flow, but not on the first replay
            // after recreation, so rotating the screen keeps the code visible.
            if (SettingsHelper.getPCRegSuccess(getApplicationContext()) && !restoringInstanceState) {
                if (mode == MODE_INITIAL_REGISTRATION)
                    EventBus.getDefault().post(new RegisterDoneEvent());
                else
                    finish();
            }

            // Cleared here, so a later replay, e.g. from the Go button, may close the screen.
            restoringInstanceState = false;
        } else {
            progressBarLoad.setVisibility(View.VISIBLE);

            final Context applicationContext = getApplicationContext();
            // Firebase is initialised before asking for the token. The completion listener is
            // attached without an executor, so it runs on the main thread, where calling
            // onPostExecute directly is valid.
            FirebaseApp.initializeApp(applicationContext);
            FirebaseMessaging.getInstance().getToken()
                    .addOnCompleteListener(new OnCompleteListener<String>() {
                        @Override
                        public void onComplete(@NonNull Task<String> tokenTask) {
                            // A failed token fetch starts no registration. Its error shows as a
                            // failed registration would, with the Retry button.
                            if (!tokenTask.isSuccessful()) {
                                task.onPostExecute(new Response(Response.CODE_FAIL_GENERAL, tokenTask.getException().getMessage()));
                                return;
                            }

                            String token = tokenTask.getResult();

                            Log.d(InstacopyRegister.this.getClass().getName(), "Got FCM Token:" + token);

                            // The token is stored before registering, so it is kept even if
                            // registration then fails.
                            SettingsHelper.setGCMID(applicationContext,token);

                            // doInBackground runs off the main thread with the token, and the
                            // result comes back through onPostExecute on the main thread.
                            task.execute(token);
                        }
                    });
        }
    }

    private void showNext() {
        Animation in = AnimationUtils.loadAnimation(this, R.anim.slide_in_right);
        Animation out = AnimationUtils.loadAnimation(this, R.anim.slide_out_left);

        flipper.setInAnimation(in);
        flipper.setOutAnimation(out);

        flipper.showNext();
    }

    private void showPrevious() {
        Animation in = AnimationUtils.loadAnimation(this, android.R.anim.slide_in_left);
        Animation out = AnimationUtils.loadAnimation(this, android.R.anim.slide_out_right);

        flipper.setInAnimation(in);
        flipper.setOutAnimation(out);

        flipper.showPrevious();
    }

    private void showSuccessView() {
        // Moves forward only from the loading page, so a repeated success does not step past the
        // done page.
        if (flipper.getCurrentView().getId() == R.id.register_loadingView)
            showNext();
    }

    /**
     * A Play Services error ignores the response. Otherwise "SERVICE_NOT_AVAILABLE" gets its own
     * message, any other text a general registration error, and a null response or null text,
     * caught as NullPointerException, a server error.
     */
    private void showErrorView(Response response, boolean isPlayServices) {
        if (isPlayServices) {
            txtErrors.setText(StringHelper.getNoPlayservices(getApplicationContext()));
        } else {
            try {
                if (response.getResponse().equals("SERVICE_NOT_AVAILABLE"))
                    txtErrors.setText(StringHelper.getServiceNotAvailable(getApplicationContext()));
                else
                    txtErrors.setText(StringHelper.getRegisterError(getApplicationContext()));
            } catch (NullPointerException e) {
                txtErrors.setText(StringHelper.getRegisterServerError(getApplicationContext()));
            }
        }

        txtLoading.setVisibility(View.GONE);
        progressBarLoad.setVisibility(View.GONE);

        txtErrors.setVisibility(View.VISIBLE);
        retryView.setVisibility(View.VISIBLE);
    }

    /**
     * Returns false whenever Play Services is unavailable. A recoverable status shows Google's
     * resolution dialog; any other status finishes the screen.
     */
    private boolean checkPlayServices() {
        int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);

        if (status != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(status)) {
                GooglePlayServicesUtil.getErrorDialog(status, this, PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                finish();
            }

            return false;
        }

        return true;
    }

    class RegisterPhoneOnCloudTask extends AsyncTask<String, String, Response> {
        private static final int MAX_RETRIES = 4;
        /**
         * Counts calls to doRegistration, including the first. The loop in doInBackground reads it
         * both as the retry limit and as the delay multiplier.
         */
        private int attempts = 0;

        // Retries with a growing delay until the registration succeeds or the attempts run out.
        @Override
        protected Response doInBackground(String... params) {
            // On constant failure this makes five calls, with sleeps of 70, 140, 210 and 280 ms
            // between them. The loop breaks once attempts reaches 5, which exceeds MAX_RETRIES.
            Response webRegResult = doRegistration(params[0]);

            while (webRegResult.getResponseCode() != Response.CODE_SUCCESS) {
                if (attempts > MAX_RETRIES)
                    break;

                try {
                    Thread.sleep(attempts * 70);
                } catch (InterruptedException ignored) {}

                webRegResult = doRegistration(params[0]);
            }

            return webRegResult;
        }

        private Response doRegistration(String gcmID) {
            try {
                attempts++;

                return doRegister(gcmID);
            } catch (IOException e) {
                // An IOException becomes a CODE_FAIL_GENERAL Response, so network errors are
                // retried like server failures and never escape the task.
                return new Response(Response.CODE_FAIL_GENERAL, e.getMessage());
            }
        }

        private Response doRegister(String gcmID) throws IOException {
            return WebFunctions.registerDevice(gcmID);
        }

        @Override
        protected void onPostExecute(Response response) {
            // Runs for real task results and for results fed in directly by showLoadingView or the
            // token listener.
            progressBarLoad.setVisibility(View.INVISIBLE);

            // Stored on the activity so that onSaveInstanceState keeps it and Retry can clear it.
            InstacopyRegister.this.response = response;

            // On success the response text holds the device code shown to the user.
            if (InstacopyRegister.this.response.getResponseCode() == Response.CODE_SUCCESS) {
                setUniqueIDText(InstacopyRegister.this.response.getResponse());
                showSuccessView();
            } else {
                showErrorView(InstacopyRegister.this.response, false);
            }
        }
    }
}
