package com.teltelin.npro;

import com.teltelin.bahaquotespanish.EstimateEditForm;

/**
 * The new-estimate form, opened from the dashboard and the estimate list with the extras of a new
 * document (addnew, action, storeid, userid, exp, redirect). It is the screen of EstimateEditForm,
 * whose documents have the status "E" of an estimate.
 */
public class EstimateNew extends EstimateEditForm {
}
