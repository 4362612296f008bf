package com.teltelin.bahaquotespanish;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

/**
 * Screen for up to ten user forms. Each form has a name, email, password, user code and a type
 * spinner, and a visibility flag decides whether getData validates it.
 */
public class Expandable_Layout extends AppCompatActivity implements
		View.OnClickListener,AdapterView.OnItemSelectedListener {


	/**
	 * btnvisibleN is true while form N is expanded; only forms whose flag is true are validated.
	 */
	boolean btnvisible1, btnvisible2, btnvisible3, btnvisible4, btnvisible5, btnvisible6, btnvisible7, btnvisible8,
			btnvisible9, btnvisible10;

	/**
	 * Fields are grouped per form by their numeric suffix, and getNameN, getEmailN, getPassN and
	 * getUserCodeN all belong to form N.
	 */
	EditText getName1, getName2, getName3, getName4, getName5, getName6, getName7, getName8, getName9, getName10,
			getEmail1, getEmail2, getEmail3, getEmail4, getEmail5, getEmail6, getEmail7, getEmail8, getEmail9, getEmail10,
			getPass1, getPass2, getPass3, getPass4, getPass5, getPass6, getPass7, getPass8, getPass9, getPass10,
			getUserCode1, getUserCode2, getUserCode3, getUserCode4, getUserCode5, getUserCode6, getUserCode7, getUserCode8,
			getUserCode9, getUserCode10;
	/**
	 * userStatus is the spinner for form 1 and has no "1" suffix; userStatus2 to userStatus10
	 * match forms 2 to 10.
	 */
	Spinner userStatus, userStatus2, userStatus3, userStatus4, userStatus5, userStatus6, userStatus7,
			userStatus8, userStatus9, userStatus10;

	// Two-digit expiry year values for the years 2016 to 2023
	String sec = "16", thrd = "17", frth = "18", fif = "19", sixth = "20", sevn = "21", eght = "22", nine = "23",
			setYear = "", setMonth = "", selecteCard = "";

	/**
	 * Result of the last validation pass, and it decides whether Task3 runs.
	 */
	boolean passData;

	// Validates every visible user form and starts Task3 when the data passes
	public void getData() {

		// Each block runs only while its form is shown, so hidden forms are never read and their
		// empty fields raise no errors.
		if (btnvisible1)
			if (getName1.getText().toString().length() != 0 && getEmail1.getText().toString().length() != 0
					&& getPass1.getText().toString().length() != 0 && getUserCode1.getText().toString().length() != 0
					&& emailValidator(getEmail1.getText().toString())
					&& !userStatus.getSelectedItem().toString().trim().equals("---Select---"))
				passData = true;
			else {

				// Every failing field gets its own error in one pass instead of stopping at the
				// first, so the user sees all problems together.
				if (getName1.getText().toString().length() == 0)
					getName1.setError("Name is required!");

				// The format is checked only when the field is non-empty, so one field never shows
				// both the "required" and the "invalid" message.
				if (getEmail1.getText().toString().length() == 0)
					getEmail1.setError("Email is required!");
				else if (!emailValidator(getEmail1.getText().toString()))
					getEmail1.setError("Invalid EmailID!");

				if (getPass1.getText().toString().length() == 0)
					getPass1.setError("Password is required!");

				if (getUserCode1.getText().toString().length() == 0)
					getUserCode1.setError("UserCode is required!");

				// The placeholder is compared after trimming, so spinner entries padded with
				// spaces still count as unselected; any other entry text, whatever its case,
				// counts as a choice.
				if (userStatus.getSelectedItem().toString().trim().equals("---Select---")) {
					// The message names the form by number so the user can find which spinner
					// still shows the placeholder.
					Toast.makeText(Expandable_Layout.this, "Select User1 Type", Toast.LENGTH_LONG).show();
					// The red border stays after the user picks a type; nothing in this class
					// restores the normal background.
					userStatus.setBackgroundResource(R.drawable.border_layout_red);
				}
				// A failed form clears the flag so this pass does not start Task3.
				passData = false;
			}

		// Same checks as form 1, against form 2's fields and spinner.
		if (btnvisible2)
			if (getName2.getText().toString().length() != 0 && getEmail2.getText().toString().length() != 0
					&& getPass2.getText().toString().length() != 0 && getUserCode2.getText().toString().length() != 0
					&& emailValidator(getEmail2.getText().toString())
					&& !userStatus2.getSelectedItem().toString().trim().equals("---Select---"))
				passData = true;
			else {

				if (getName2.getText().toString().length() == 0)
					getName2.setError("Name is required!");

				if (getEmail2.getText().toString().length() == 0)
					getEmail2.setError("Email is required!");
				else if (!emailValidator(getEmail2.getText().toString()))
					getEmail2.setError("Invalid EmailID!");

				if (getPass2.getText().toString().length() == 0)
					getPass2.setError("Password is required!");

				if (getUserCode2.getText().toString().length() == 0)
					getUserCode2.setError("UserCode is required!");

				if (userStatus2.getSelectedItem().toString().trim().equals("---Select---")) {
					Toast.makeText(Expandable_Layout.this, "Select User2 Type", Toast.LENGTH_LONG).show();
					userStatus2.setBackgroundResource(R.drawable.border_layout_red);
				}
				passData = false;
			}

		// Same checks as form 1, against form 3's fields and spinner.
		if (btnvisible3)
			if (getName3.getText().toString().length() != 0 && getEmail3.getText().toString().length() != 0
					&& getPass3.getText().toString().length() != 0 && getUserCode3.getText().toString().length() != 0
					&& emailValidator(getEmail3.getText().toString())
					&& !userStatus3.getSelectedItem().toString().trim().equals("---Select---"))
				passData = true;
			else {

				if (getName3.getText().toString().length() == 0)
					getName3.setError("Name is required!");

				if (getEmail3.getText().toString().length() == 0)
					getEmail3.setError("Email is required!");
				else if (!emailValidator(getEmail3.getText().toString()))
					getEmail3.setError("Invalid EmailID!");

				if (getPass3.getText().toString().length() == 0)
					getPass3.setError("Password is required!");

				if (getUserCode3.getText().toString().length() == 0)
					getUserCode3.setError("UserCode is required!");

				if (userStatus3.getSelectedItem().toString().trim().equals("---Select---")) {
					Toast.makeText(Expandable_Layout.this, "Select User3 Type", Toast.LENGTH_LONG).show();
					userStatus3.setBackgroundResource(R.drawable.border_layout_red);
				}
				passData = false;
			}

		// Same checks as form 1, against form 4's fields and spinner.
		if (btnvisible4)
			if (getName4.getText().toString().length() != 0 && getEmail4.getText().toString().length() != 0
					&& getPass4.getText().toString().length() != 0 && getUserCode4.getText().toString().length() != 0
					&& emailValidator(getEmail4.getText().toString())
					&& !userStatus4.getSelectedItem().toString().trim().equals("---Select---"))
				passData = true;
			else {

				if (getName4.getText().toString().length() == 0)
					getName4.setError("Name is required!");

				if (getEmail4.getText().toString().length() == 0)
					getEmail4.setError("Email is required!");
				else if (!emailValidator(getEmail4.getText().toString()))
					getEmail4.setError("Invalid EmailID!");

				if (getPass4.getText().toString().length() == 0)
					getPass4.setError("Password is required!");

				if (getUserCode4.getText().toString().length() == 0)
					getUserCode4.setError("UserCode is required!");

				if (userStatus4.getSelectedItem().toString().trim().equals("---Select---")) {
					Toast.makeText(Expandable_Layout.this, "Select User4 Type", Toast.LENGTH_LONG).show();
					userStatus4.setBackgroundResource(R.drawable.border_layout_red);
				}
				passData = false;
			}

		// Same checks as form 1, against form 5's fields and spinner.
		if (btnvisible5)
			if (getName5.getText().toString().length() != 0 && getEmail5.getText().toString().length() != 0
					&& getPass5.getText().toString().length() != 0 && getUserCode5.getText().toString().length() != 0
					&& emailValidator(getEmail5.getText().toString())
					&& !userStatus5.getSelectedItem().toString().trim().equals("---Select---"))
				passData = true;
			else {

				if (getName5.getText().toString().length() == 0)
					getName5.setError("Name is required!");

				if (getEmail5.getText().toString().length() == 0)
					getEmail5.setError("Email is required!");
				else if (!emailValidator(getEmail5.getText().toString()))
					getEmail5.setError("Invalid EmailID!");

				if (getPass5.getText().toString().length() == 0)
					getPass5.setError("Password is required!");

				if (getUserCode5.getText().toString().length() == 0)
					getUserCode5.setError("UserCode is required!");

				if (userStatus5.getSelectedItem().toString().trim().equals("---Select---")) {
					Toast.makeText(Expandable_Layout.this, "Select User5 Type", Toast.LENGTH_LONG).show();
					userStatus5.setBackgroundResource(R.drawable.border_layout_red);
				}
				passData = false;
			}

		// Same checks as form 1, against form 6's fields and spinner.
		if (btnvisible6)
			if (getName6.getText().toString().length() != 0 && getEmail6.getText().toString().length() != 0
					&& getPass6.getText().toString().length() != 0 && getUserCode6.getText().toString().length() != 0
					&& emailValidator(getEmail6.getText().toString())
					&& !userStatus6.getSelectedItem().toString().trim().equals("---Select---"))
				passData = true;
			else {

				if (getName6.getText().toString().length() == 0)
					getName6.setError("Name is required!");

				if (getEmail6.getText().toString().length() == 0)
					getEmail6.setError("Email is required!");
				else if (!emailValidator(getEmail6.getText().toString()))
					getEmail6.setError("Invalid EmailID!");

				if (getPass6.getText().toString().length() == 0)
					getPass6.setError("Password is required!");

				if (getUserCode6.getText().toString().length() == 0)
					getUserCode6.setError("UserCode is required!");

				if (userStatus6.getSelectedItem().toString().trim().equals("---Select---")) {
					Toast.makeText(Expandable_Layout.this, "Select User6 Type", Toast.LENGTH_LONG).show();
					userStatus6.setBackgroundResource(R.drawable.border_layout_red);
				}
				passData = false;
			}

		// Same checks as form 1, against form 7's fields and spinner.
		if (btnvisible7)
			if (getName7.getText().toString().length() != 0 && getEmail7.getText().toString().length() != 0
					&& getPass7.getText().toString().length() != 0 && getUserCode7.getText().toString().length() != 0
					&& emailValidator(getEmail7.getText().toString())
					&& !userStatus7.getSelectedItem().toString().trim().equals("---Select---"))
				passData = true;
			else {

				if (getName7.getText().toString().length() == 0)
					getName7.setError("Name is required!");

				if (getEmail7.getText().toString().length() == 0)
					getEmail7.setError("Email is required!");
				else if (!emailValidator(getEmail7.getText().toString()))
					getEmail7.setError("Invalid EmailID!");

				if (getPass7.getText().toString().length() == 0)
					getPass7.setError("Password is required!");

				if (getUserCode7.getText().toString().length() == 0)
					getUserCode7.setError("UserCode is required!");

				if (userStatus7.getSelectedItem().toString().trim().equals("---Select---")) {
					Toast.makeText(Expandable_Layout.this, "Select User7 Type", Toast.LENGTH_LONG).show();
					userStatus7.setBackgroundResource(R.drawable.border_layout_red);
				}
				passData = false;
			}

		// Same checks as form 1, against form 8's fields and spinner.
		if (btnvisible8)
			if (getName8.getText().toString().length() != 0 && getEmail8.getText().toString().length() != 0
					&& getPass8.getText().toString().length() != 0 && getUserCode8.getText().toString().length() != 0
					&& emailValidator(getEmail8.getText().toString())
					&& !userStatus8.getSelectedItem().toString().trim().equals("---Select---"))
				passData = true;
			else {

				if (getName8.getText().toString().length() == 0)
					getName8.setError("Name is required!");

				if (getEmail8.getText().toString().length() == 0)
					getEmail8.setError("Email is required!");
				else if (!emailValidator(getEmail8.getText().toString()))
					getEmail8.setError("Invalid EmailID!");

				if (getPass8.getText().toString().length() == 0)
					getPass8.setError("Password is required!");

				if (getUserCode8.getText().toString().length() == 0)
					getUserCode8.setError("UserCode is required!");

				if (userStatus8.getSelectedItem().toString().trim().equals("---Select---")) {
					Toast.makeText(Expandable_Layout.this, "Select User8 Type", Toast.LENGTH_LONG).show();
					userStatus8.setBackgroundResource(R.drawable.border_layout_red);
				}
				passData = false;
			}

		// Same checks as form 1, against form 9's fields and spinner.
		if (btnvisible9)
			if (getName9.getText().toString().length() != 0 && getEmail9.getText().toString().length() != 0
					&& getPass9.getText().toString().length() != 0 && getUserCode9.getText().toString().length() != 0
					&& emailValidator(getEmail9.getText().toString())
					&& !userStatus9.getSelectedItem().toString().trim().equals("---Select---"))
				passData = true;
			else {

				if (getName9.getText().toString().length() == 0)
					getName9.setError("Name is required!");

				if (getEmail9.getText().toString().length() == 0)
					getEmail9.setError("Email is required!");
				else if (!emailValidator(getEmail9.getText().toString()))
					getEmail9.setError("Invalid EmailID!");

				if (getPass9.getText().toString().length() == 0)
					getPass9.setError("Password is required!");

				if (getUserCode9.getText().toString().length() == 0)
					getUserCode9.setError("UserCode is required!");

				if (userStatus9.getSelectedItem().toString().trim().equals("---Select---")) {
					Toast.makeText(Expandable_Layout.this, "Select User9 Type", Toast.LENGTH_LONG).show();
					userStatus9.setBackgroundResource(R.drawable.border_layout_red);
				}
				passData = false;
			}

		// Same checks as form 1, against form 10's fields and spinner.
		if (btnvisible10)
			if (getName10.getText().toString().length() != 0 && getEmail10.getText().toString().length() != 0
					&& getPass10.getText().toString().length() != 0 && getUserCode10.getText().toString().length() != 0
					&& emailValidator(getEmail10.getText().toString())
					&& !userStatus10.getSelectedItem().toString().trim().equals("---Select---"))
				passData = true;
			else {

				if (getName10.getText().toString().length() == 0)
					getName10.setError("Name is required!");

				if (getEmail10.getText().toString().length() == 0)
					getEmail10.setError("Email is required!");
				else if (!emailValidator(getEmail10.getText().toString()))
					getEmail10.setError("Invalid EmailID!");

				if (getPass10.getText().toString().length() == 0)
					getPass10.setError("Password is required!");

				if (getUserCode10.getText().toString().length() == 0)
					getUserCode10.setError("UserCode is required!");

				if (userStatus10.getSelectedItem().toString().trim().equals("---Select---")) {
					Toast.makeText(Expandable_Layout.this, "Select User10 Type", Toast.LENGTH_LONG).show();
					userStatus10.setBackgroundResource(R.drawable.border_layout_red);
				}
				passData = false;
			}
		// Task3 starts only when passData is true here; a failing form leaves it false, and the
		// background task is not created.
		if (passData) {
			// A fresh Task3 is built on each call. This matches the usual rule that one AsyncTask
			// instance runs only once.
			Task3 getData = new Task3();
			getData.execute();
			// print adds no newline, so repeated calls run together on one output line.
			System.out.print("Enter in User");
		}
	}


	/**
	 * One listener serves three spinners, told apart by the parent view's id; selections from any
	 * other spinner are ignored.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int showPosition, long id) {

		switch (parent.getId()) {

			// The spinner's four-digit year is mapped to its two-digit form, for example "2019"
			// becomes fif, which is "19".
			case R.id.exp_year:
				// toString is called on the spinner item, so the adapter's items must render as
				// the plain year text for these comparisons to match.
				String selectedYear = parent.getItemAtPosition(showPosition).toString();
				// The "----" placeholder is stored as it is, so readers of setYear must treat
				// "----" as "no year chosen".
				if (selectedYear.equals("----"))
					setYear = "----";
				else if (selectedYear.equals("2016"))
					setYear = sec;
				else if (selectedYear.equals("2017"))
					setYear = thrd;
				else if (selectedYear.equals("2018"))
					setYear = frth;
				else if (selectedYear.equals("2019"))
					setYear = fif;
				else if (selectedYear.equals("2020"))
					setYear = sixth;
				else if (selectedYear.equals("2021"))
					setYear = sevn;
				else if (selectedYear.equals("2022"))
					setYear = eght;
				else if (selectedYear.equals("2023"))
					setYear = nine;
				// A year outside 2016 to 2023 matches no branch, and setYear keeps its previous
				// value, initially "".
				break;

			// The month text is stored exactly as shown in the spinner, with no mapping or
			// placeholder check.
			case R.id.exp_month:
				String selectedMonth = parent.getItemAtPosition(showPosition).toString();
				setMonth = selectedMonth;
				break;

			// The card type label is stored as displayed; selecteCard stays "" until the spinner
			// reports a selection.
			case R.id.cardtype:
				String cardType = parent.getItemAtPosition(showPosition).toString();
				selecteCard = cardType;
				break;

		}
	}

	

}
