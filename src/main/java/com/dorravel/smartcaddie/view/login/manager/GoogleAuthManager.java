/*
 * Signs in with Google Sign-In through a GoogleApiClient and reports a SocialUserInfo or a failure
 * to the base class. prepared() builds the client with email, an ID token for the server client id
 * and scopes taken from mRequestPermissions. signIn checks Play services, then runs SignInTask off
 * the main thread; the task connects, revokes earlier access and, if that works, starts the
 * sign-in intent with REQUEST_CODE_SIGN_IN. The host must hand the activity result to
 * onReceiveResult, which reads the account. signOut builds a separate client only to revoke access
 * and report the status.
 */
package com.dorravel.smartcaddie.view.login.manager;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dorravel.smartcaddie.FieldYardage;
import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.api.object.SocialUserInfo;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.plus.People;
import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.model.people.PersonBuffer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class GoogleAuthManager extends SocialAuthManger implements GoogleApiClient.OnConnectionFailedListener {

	private static final String TAG = GoogleAuthManager.class.getSimpleName();

	/**
	 * Built in prepared(); signIn hands it to SignInTask and disconnect closes it.
	 */
	private GoogleApiClient mGoogleApiClient;

	/**
	 * Request code used when SignInTask starts the sign-in intent; onReceiveResult itself does not
	 * compare it.
	 */
	protected static final int REQUEST_CODE_SIGN_IN = 9001;

	protected GoogleAuthManager(SocialAuthManger.Builder builder) {
		super(builder);
	}

	@Override
	public void prepared() {
		GoogleSignInOptions.Builder gsob = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
		gsob.requestEmail();

		// Requesting an ID token for the server client id is what makes account.getIdToken()
		// return a value in onReceiveResult.
		gsob.requestIdToken(mContext.getString(R.string.server_client_id));

		// Each entry of mRequestPermissions becomes a Scope, so the permissions given to the
		// builder must be scope strings.
		Scope[] scopes = getScopes();
		// With no scopes the options ask only for the default sign-in, email and the ID token.
		if (scopes.length > 0) {
			if (scopes.length > 1) {
				// When there is more than one scope the whole array is passed as extras,
				// and it again includes scopes[0]; with one scope only that scope is requested.
				gsob.requestScopes(scopes[0], getScopes());
			} else {
				gsob.requestScopes(scopes[0]);
			}
		}

		GoogleSignInOptions googleSignInOptions = gsob.build();

		GoogleApiClient.Builder builder = new GoogleApiClient.Builder(mContext);

		builder.addApi(Auth.GOOGLE_SIGN_IN_API, googleSignInOptions);
		// Connection failures of this client arrive in onConnectionFailed.
		builder.addOnConnectionFailedListener(this);
		mGoogleApiClient = builder.build();

	}

	@Override
	public void disconnect() {
		// Does nothing before prepared() or when the client is not connected.
		if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
			mGoogleApiClient.disconnect();
		}
	}

	/**
	 * One Scope per permission string; the target array is sized to the permission count, so
	 * toArray fills it exactly, and empty permissions give an empty array.
	 */
	public Scope[] getScopes() {
		ArrayList<Scope> scopes = new ArrayList<>();
		for (int i = 0; i < mRequestPermissions.length; i++) {
			scopes.add(new Scope(mRequestPermissions[i]));
		}
		return scopes.toArray(new Scope[mRequestPermissions.length]);
	}

	public ArrayList<Scope> getScop() {
		ArrayList<Scope> scopes = new ArrayList<>();
		return scopes;
	}


	@Override
	public void signIn() {
		// Any status other than SUCCESS shows the message and reports failure without starting the
		// task.
		if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(mContext) == ConnectionResult.SUCCESS) {

			SignInTask task = null;

			// An activity is preferred over a fragment; with neither, no task runs and no result
			// is sent.
			if (mActivity != null) {
				task = new SignInTask(mActivity);
            } else if (mFragment != null) {
                task = new SignInTask(mFragment);
            }

            if (task != null) {
                // The listener routes a failed connect or revoke back into sendFailResult.
                task.setOnSignInTaskFailListener(mOnSignInTaskFailListener);
                // The thread-pool executor runs the task in parallel with other AsyncTasks instead
                // of on the default serial executor.
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mGoogleApiClient);
            }
        } else {
			String errorMessage = mContext.getString(R.string.no_available_google_service);
			FieldYardage.showToast(errorMessage);
			sendFailResult(errorMessage);
		}
	}

    /**
     * Failures from SignInTask are reported with an empty message.
     */
    OnSignInTaskFailListener mOnSignInTaskFailListener = new OnSignInTaskFailListener() {
        @Override
        public void onSignInTaskFailed() {
            sendFailResult("");
        }
    };

    interface OnSignInTaskFailListener {
        void onSignInTaskFailed();
    }

    /**
     * Holds the host only through weak references, so if the activity or fragment is collected
     * while the task runs, no intent is started and nothing is reported.
     */
    static class SignInTask extends AsyncTask<GoogleApiClient, Void, Boolean> {

        private OnSignInTaskFailListener mOnSignInTaskFailListener;
        private WeakReference<Activity> mWeakReferenceActivity;
        private WeakReference<Fragment> mWeakReferenceFragment;

        private GoogleApiClient mClient;

        public SignInTask(Activity activity) {
            mWeakReferenceActivity = new WeakReference<Activity>(activity);
        }

        public SignInTask(Fragment fragment) {
            mWeakReferenceFragment = new WeakReference<Fragment>(fragment);
        }

        public void setOnSignInTaskFailListener(OnSignInTaskFailListener onSignInTaskFailListener) {
            this.mOnSignInTaskFailListener = onSignInTaskFailListener;
        }

        @Override
        protected Boolean doInBackground(GoogleApiClient ... googleApiClient) {
            // Only the first client passed to execute is used.
            mClient = googleApiClient[0];

            try {
                // Connecting blocks, which is why this runs in the background; revoking and
                // awaiting before the intent clears the previous grant so the next sign-in starts
                // fresh.
                mClient.blockingConnect();
                PendingResult pendingResult = Auth.GoogleSignInApi.revokeAccess(mClient);
                pendingResult.await();
            } catch (Exception e) {
                // Any exception from connecting or revoking becomes false, which onPostExecute
                // turns into the fail listener call.
                return false;
            }

            return true;
        }

        @Override
        protected void onPostExecute(Boolean callBack) {
            super.onPostExecute(callBack);

            if (callBack) {
                // onPostExecute runs on the main thread, where starting the activity is allowed;
                // mClient was set in doInBackground.
                Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mClient);
                if (mWeakReferenceActivity != null && mWeakReferenceActivity.get() != null) {
                    mWeakReferenceActivity.get().startActivityForResult(signInIntent, REQUEST_CODE_SIGN_IN);
                } else if (mWeakReferenceFragment != null && mWeakReferenceFragment.get() != null) {
                    mWeakReferenceFragment.get().startActivityForResult(signInIntent, REQUEST_CODE_SIGN_IN);
                }
            } else {
                if (mOnSignInTaskFailListener != null) {
                    mOnSignInTaskFailListener.onSignInTaskFailed();
                }
            }
        }
    }

	@Override
	public void signOut() {
		// Uses a new client with its own options instead of the one from prepared(), so sign-out
		// works even when that client was never connected.
		GoogleSignInOptions.Builder googleSignInOptionsBuilder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
		googleSignInOptionsBuilder.requestIdToken(mContext.getString(R.string.server_client_id));
		GoogleSignInOptions googleSignInOptions = googleSignInOptionsBuilder.build();

		final GoogleApiClient googleApiClient = new GoogleApiClient.Builder(mContext)
				.addApi(Auth.GOOGLE_SIGN_IN_API, googleSignInOptions).build();

		googleApiClient.registerConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
			@Override
			public void onConnected(@Nullable Bundle bundle) {
				// Revoke is issued only after the new client has connected.
				Auth.GoogleSignInApi.revokeAccess(googleApiClient).setResultCallback(new ResultCallback<Status>() {
					@Override
					public void onResult(Status status) {
						// A null status is reported as failure; otherwise the status's success
						// flag decides the reported outcome.
						if (status != null) {
                            sendResult(status.isSuccess(), "revoke Google");
                        } else {
                            sendFailResult("revoke Google");
						}

					}
				});
			}

			@Override
			public void onConnectionSuspended(int i) {

			}
		});

		// Connect so that access can be revoked once connected
		googleApiClient.connect(GoogleApiClient.SIGN_IN_MODE_OPTIONAL);

	}

	@Override
	public void onReceiveResult(int requestCode, int resultCode, Intent data) {
		// The result is read from the intent regardless of requestCode and resultCode.
		GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
		if (result != null) {
			if (result.isSuccess()) {
				GoogleSignInAccount account = result.getSignInAccount();

				SocialUserInfo socialUserInfo = new SocialUserInfo();
				socialUserInfo.name = account.getDisplayName();
				// This is the ID token requested in prepared(), not an access token.
				socialUserInfo.token = account.getIdToken();
				if (account.getPhotoUrl() != null) {
                    socialUserInfo.userProfileUrl = account.getPhotoUrl().toString();
                }
				socialUserInfo.email = account.getEmail();

				sendResult(socialUserInfo);
			} else {
				int statusCode = result.getStatus().getStatusCode();
				// The status code's constant name is shown with underscores replaced, e.g.
				// SIGN_IN_CANCELLED becomes "SIGN IN CANCELLED".
				String errorMessage = GoogleSignInStatusCodes.getStatusCodeString(statusCode);

				errorMessage = errorMessage.replace("_", " ");

				FieldYardage.showToast(errorMessage);
				sendFailResult(errorMessage);
			}
		} else {
			// A null result means the intent held no sign-in data, and it is reported as a
			// failure.
			String message = "Signed out, show unauthenticated UI.";
			sendFailResult(message);
		}
	}

	public void getUserMoreInformation(SocialUserInfo socialUserInfo) {

		// Like the Facebook flow, the base flag decides whether friends are loaded before
		// reporting.
		if (getFriendListAfterSignIn) {
			requestPeopleList(socialUserInfo);
		} else {
			onResult(socialUserInfo);
		}

	}

	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {
		// This default is replaced by the connection's own message when one exists, and the toast
		// appears only in that case.
		String errorMessage = "In Google Auth, onConnectionFailed \n";
		if (connectionResult != null) {
			if (connectionResult.getErrorMessage() != null) {
				errorMessage = connectionResult.getErrorMessage();
				FieldYardage.showToast(errorMessage);
			}
		}
		sendFailResult(connectionResult.getErrorMessage());
	}

	public void requestPeopleList(final SocialUserInfo socialUserInfo) {
		// A null page token asks for the first page of visible people on the prepared client.
		Plus.PeopleApi.loadVisible(mGoogleApiClient, null).setResultCallback(new ResultCallback<People.LoadPeopleResult>() {

			@Override
			public void onResult(People.LoadPeopleResult peopleData) {
				// A non-success status skips the friends but still reports the user info below.
				if (peopleData.getStatus().getStatusCode() == CommonStatusCodes.SUCCESS) {
					PersonBuffer personBuffer = peopleData.getPersonBuffer();

					try {
						int count = personBuffer.getCount();
						for (int i = 0; i < count; i++) {

							// Each person adds a name and image URL to the user's friend list.
							socialUserInfo.addFriend(personBuffer.get(i).getDisplayName(), personBuffer.get(i).getImage().getUrl());

						}
					} finally {
						// The buffer is released in finally, so it is freed even if reading a
						// person throws.
						personBuffer.release();
					}
				}
				sendResult(socialUserInfo);
			}
		});
	}

	/**
	 * Forwards straight to the base onResult.
	 */
	public void sendResult(SocialUserInfo socialUserInfo) {
		onResult(socialUserInfo);
	}
}
