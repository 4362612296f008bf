/*
 * Checks a five-field sign-up form and, when every field is filled, the passwords match and the
 * email fits the pattern, runs a Task whose completion opens MainActivity; nothing from the form
 * is sent or stored. The back key moves the whole task to the background instead of closing the
 * screen.
 */
package com.teltelin.bahaquotespanish;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.teltelin.bahaquote_database.DataBaseHandler;

public class SignUpActivity extends Activity {

	Button signup;
	ProgressDialog proDialog;
	DataBaseHandler dataBaseHandler;
	Boolean validmail = false;
	String emailPattern = "[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)*\\.[a-zA-Z]+";
	/**
	 * The click handler declares locals with these same names, so these fields keep their initial
	 * values.
	 */
	String objName, objComponyName, objEmailId, objPassword, objAction = "SIGNUP", objCode = "IPAD";
	Context context = this;
	

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.signup1);
		dataBaseHandler = new DataBaseHandler(this);
		dataBaseHandler = dataBaseHandler.open();
		signup = (Button) findViewById(R.id.signup);
		final EditText name = (EditText) findViewById(R.id.signupname);
		final EditText componyName = (EditText) findViewById(R.id.signupcompony_name);
		final EditText emailId = (EditText) findViewById(R.id.signupemail);
		final EditText password = (EditText) findViewById(R.id.signuppassword);
		final EditText confirmPassword = (EditText) findViewById(R.id.signupconfirmpassword);
		signup.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Values are not trimmed, so a single space counts as a filled field.
				String objName = name.getText().toString();
				String objComponyName = componyName.getText().toString();
				String objEmailId = emailId.getText().toString();
				emailvalid(objEmailId);
				String objPassword = password.getText().toString();
				String objConfirmPassword = confirmPassword.getText().toString();
				// Empty fields are checked first, then the password match, then validmail. Only
				// the first failure shows a toast.
				if(objName.equals("") || objComponyName.equals("") || objEmailId.equals("") || objPassword.equals("") || objConfirmPassword.equals("")){
				Toast.makeText(getApplicationContext(), R.string.Mandatory, Toast.LENGTH_SHORT).show();
				}
				else{
				if(!objPassword.equals(objConfirmPassword)){
					Toast.makeText(getApplicationContext(), R.string.passworddoesntmatch, Toast.LENGTH_SHORT).show();
				}
				else if(validmail ){
					new Task().execute();
				}
				else{
					Toast.makeText(getApplicationContext(), R.string.correctemail, Toast.LENGTH_SHORT).show();
				}
				}
				
		}}
		
				);

	
	}
	public Boolean emailvalid(String email) {

		if (email.matches(emailPattern)) {

			validmail = true;
		} else {

			validmail = false;
		}

		return validmail;
	}

	
	/**
	 * doInBackground only calls publishProgress, which makes onProgressUpdate build the dialog on
	 * the main thread. onPostExecute then opens MainActivity and clears proDialog.
	 */
	public class Task extends AsyncTask<String, Integer, String> {

		
		@Override
		protected void onProgressUpdate(Integer... values) {

			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog = new ProgressDialog(context);
			proDialog.setTitle(R.string.signupbar);
			proDialog.setMessage("Creating Account...");
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
		}

		@Override
		protected String doInBackground(String... arg0) {

			publishProgress();

			return null;
		}

		@Override
		protected void onPostExecute(String lResult) {

			if (proDialog != null) {

				Intent intent = new Intent(SignUpActivity.this, MainActivity.class);
				startActivity(intent);

				proDialog.dismiss();

				proDialog = null;

			} else {

				Toast.makeText(getApplicationContext(), R.string.correct,Toast.LENGTH_SHORT).show();
				
				proDialog.dismiss();
				proDialog = null;
				

			}
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back moves the whole task to the background, and the event is still passed to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			moveTaskToBack(true);

		}
		return super.onKeyDown(keyCode, event);
	}
	

}
