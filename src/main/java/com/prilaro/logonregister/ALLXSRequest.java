/*
 * Fetches a user's client account data from a remote JSON endpoint on a background thread while a
 * blocking progress dialog is shown. fetchUserDataInBackground shows the dialog and starts
 * GetUserDataAsync. Its doInBackground builds a GET URL with the encoded username and password as
 * query parameters. onPostExecute then dismisses the dialog, copies the response fields onto the
 * same User object and passes it to the callback, or passes null on failure. The dialog belongs to
 * the outer instance and is shown and dismissed once per request.
 */
package com.prilaro.logonregister;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import java.net.URI;

import org.springframework.http.client.SimpleClientHttpRequestFactory;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.web.client.RestTemplate;

public class ALLXSRequest {
    ProgressDialog progressDialog;
    /**
     * 15000 ms, used for both the connect timeout and the read timeout.
     */
    public static final int CONNECTION_TIMEOUT = 1000 * 15;
    /**
     * Overridable through the "server.address" system property; the path is appended directly, so
     * the value must end with "/".
     */
    public static final String SERVER_ADDRESS = System.getProperty("server.address", "https://api.service.example/api/");

    public ALLXSRequest(Context context) {
        progressDialog = new ProgressDialog(context);
        // Not cancelable, so the user cannot dismiss it while the request is still running.
        progressDialog.setCancelable(false);
        progressDialog.setTitle("Processing");
        progressDialog.setMessage("Please wait...");
    }

    public void fetchUserDataInBackground(User user, GetUserCallback getUserCallback) {
        progressDialog.show();
        new GetUserDataAsync(user, getUserCallback).execute();
    }

    public class GetUserDataAsync extends AsyncTask<Void, Void, AuthClientResponse> {
        User user;
        GetUserCallback callback;


        public GetUserDataAsync (User user, GetUserCallback callback){
            this.callback = callback;
            this.user = user;
        }

     @Override
        protected AuthClientResponse doInBackground(Void... params) {
            // Uri.encode percent-encodes the credentials so characters like "&" or "=" cannot
            // break the query string; for example "a&b" becomes "a%26b".
            String url = SERVER_ADDRESS + "ClientUser?Username=" + Uri.encode(user.username)
                    + "&Password=" + Uri.encode(user.password) + "&format=json";
            // Stays null if the request or the JSON parsing throws; null is the only failure
            // signal onPostExecute sees.
            AuthClientResponse acr = null;

            try
            {
                // Create a new RestTemplate instance
                RestTemplate restTemplate = new RestTemplate();
                // Without these timeouts a stalled server would leave the non-cancelable dialog on
                // screen indefinitely.
                SimpleClientHttpRequestFactory requestFactory = new SimpleClientHttpRequestFactory();
                requestFactory.setConnectTimeout(CONNECTION_TIMEOUT);
                requestFactory.setReadTimeout(CONNECTION_TIMEOUT);
                restTemplate.setRequestFactory(requestFactory);

                // Add the Jackson message converter
                restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());

                // Make the HTTP GET request, marshaling the response to an AuthClientResponse
                acr = restTemplate.getForObject(URI.create(url), AuthClientResponse.class);
            }
            catch (Exception e)
            {
                // The exception text may contain the request URL with the password
                Log.e("ALLXSRequest", "User data request failed");
            }

            return acr;
        }

           @Override
            protected void onPostExecute(AuthClientResponse acr) {
            // Runs on the UI thread, and the dialog is dismissed whether the request succeeded or
            // failed.
            progressDialog.dismiss();
            if (acr != null) {
                // The response is copied onto the caller's User object, so the credentials it
                // already holds are kept.
                user.isClientAdmin = acr.IsClientAdmin;
                user.clientUserId = acr.ClientUserId;
                user.clientId = acr.ClientId;
                user.maxOfflineLimitAmount = acr.MaxOfflineLimitAmount;
                user.isSingleTapAllowed = acr.IsSingleTapAllowed;
            }
            // A failed request is reported as no user
            callback.done(acr != null ? user : null);
            super.onPostExecute(acr);
        }
    }

}
