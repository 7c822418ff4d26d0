/*
 * Logon screen that reads a username and password and starts a background lookup through
 * ALLXSRequest. It then acts on the result in the callback. A user with a nonzero clientUserId is
 * stored locally and marked logged in. Any other non-null user clears local data and records the
 * logged-out state. In both of these cases MainActivity is started. A null result only shows a
 * toast and leaves the user on this screen.
 */
package com.prilaro.logonregister;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class Logon extends AppCompatActivity implements View.OnClickListener {
    EditText etUserName, etPassword;
    Button btnLogin;
    TextView tvRegisterLink;
    UserLocalStore localStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logon);
        etUserName = findViewById(R.id.etUserName);
        etPassword = findViewById(R.id.etPasswrd);
        btnLogin = findViewById(R.id.btnLogin);
        tvRegisterLink = findViewById(R.id.tvRegisterLink);

        btnLogin.setOnClickListener(this);
        tvRegisterLink.setOnClickListener(this);

        localStore = new UserLocalStore(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnLogin:
                String sUserName = etUserName.getText().toString();
                String sPassword = etPassword.getText().toString();

                User user = new User(sUserName, sPassword);

                // The callback runs from onPostExecute on the UI thread, so it can start
                // activities and show toasts directly.
                new ALLXSRequest(this).fetchUserDataInBackground(user, new GetUserCallback() {
                    @Override
                    public void done (User returnedUser){
                        if(returnedUser != null){
                            // User starts clientUserId at -1 but always receives the response
                            // value, and an int missing from the JSON stays at Java's default 0,
                            // so both an explicit 0 and an absent ClientUserId take the logged-out
                            // branch.
                            if(returnedUser.clientUserId != 0) {
                                localStore.storeUserData(returnedUser);
                                localStore.setUserLoggedIn(true);
                            } else {
                                localStore.clearAll();
                                localStore.setUserLoggedIn(false);
                            }
                            // Reached for any successful response, including the logged-out branch
                            // above.
                            startActivity(new Intent(Logon.this, MainActivity.class ));
                        } else {
                            Toast.makeText(Logon.this, "Could not log on, please try again", Toast.LENGTH_LONG).show();
                        }
                    };
                });
                break;
            case R.id.tvRegisterLink:
                // The register link needs no network call and simply opens the Register screen.
                startActivity(new Intent(this, Register.class));
                break;
        }
    }
}
