package com.teltelin.bahaquotespanish;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Runtime permission checks and requests for one activity. Each check answers whether the
 * permission is granted now; each request shows the system dialog and returns at once, so the
 * caller checks again on the user's next tap.
 */
public class MarshMallowPermission {

	/**
	 * Storage and phone state share code 1, the REQUEST_ID_MULTIPLE_PERMISSIONS that the login and
	 * sign-up screens handle in onRequestPermissionsResult.
	 */
	private static final int EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE = 1;
	private static final int READ_PHONE_STATE_PERMISSION_REQUEST_CODE = 1;
	private static final int CAMERA_PERMISSION_REQUEST_CODE = 2;
	private static final int CONTACTS_PERMISSION_REQUEST_CODE = 3;
	private static final int FINE_LOCATION_PERMISSION_REQUEST_CODE = 4;
	private static final int COARSE_LOCATION_PERMISSION_REQUEST_CODE = 5;
	private static final int SMS_PERMISSION_REQUEST_CODE = 6;
	private static final int GET_ACCOUNTS_PERMISSION_REQUEST_CODE = 7;
	private static final int READ_EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE = 8;

	Activity activity;

	public MarshMallowPermission(Activity activity) {
		this.activity = activity;
	}

	private boolean granted(String permission) {
		return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
	}

	private void request(int requestCode, String... permissions) {
		ActivityCompat.requestPermissions(activity, permissions, requestCode);
	}

	public boolean checkPermissionForExternalStorage() {
		return granted(Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}

	public void requestPermissionForExternalStorage() {
		request(EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}

	public boolean checkPermissionForREAD_EXTERNAL() {
		return granted(Manifest.permission.READ_EXTERNAL_STORAGE);
	}

	public void requestPermissionForREADExternalStorage() {
		request(READ_EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE, Manifest.permission.READ_EXTERNAL_STORAGE);
	}

	public boolean checkPermissionForCamera() {
		return granted(Manifest.permission.CAMERA);
	}

	public void requestPermissionForCamera() {
		request(CAMERA_PERMISSION_REQUEST_CODE, Manifest.permission.CAMERA);
	}

	/**
	 * The phone contact import reads the contacts as well as writing them, so both are asked for.
	 */
	public boolean checkPermissionForWriteConatacts() {
		return granted(Manifest.permission.WRITE_CONTACTS) && granted(Manifest.permission.READ_CONTACTS);
	}

	public void requestPermissionForWriteContacts() {
		request(CONTACTS_PERMISSION_REQUEST_CODE, Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CONTACTS);
	}

	public boolean checkPermissionForFINE_LOCATION() {
		return granted(Manifest.permission.ACCESS_FINE_LOCATION);
	}

	public void requestPermissionForFINE_LOCATION() {
		request(FINE_LOCATION_PERMISSION_REQUEST_CODE, Manifest.permission.ACCESS_FINE_LOCATION);
	}

	public boolean checkPermissionForCOARSE_LOCATION() {
		return granted(Manifest.permission.ACCESS_COARSE_LOCATION);
	}

	public void requestPermissionForCOARSE_LOCATION() {
		request(COARSE_LOCATION_PERMISSION_REQUEST_CODE, Manifest.permission.ACCESS_COARSE_LOCATION);
	}

	public boolean checkPermissionForSMS() {
		return granted(Manifest.permission.SEND_SMS);
	}

	public void requestPermissionForSMS() {
		request(SMS_PERMISSION_REQUEST_CODE, Manifest.permission.SEND_SMS);
	}

	public boolean checkPermissionForGetAccount() {
		return granted(Manifest.permission.GET_ACCOUNTS);
	}

	public void requestPermissionForGetAccount() {
		request(GET_ACCOUNTS_PERMISSION_REQUEST_CODE, Manifest.permission.GET_ACCOUNTS);
	}

	public boolean checPermissionReadPhoneState() {
		return granted(Manifest.permission.READ_PHONE_STATE);
	}

	public void requestREad_Phone_State() {
		request(READ_PHONE_STATE_PERMISSION_REQUEST_CODE, Manifest.permission.READ_PHONE_STATE);
	}
}
