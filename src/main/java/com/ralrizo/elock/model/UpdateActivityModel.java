/*
 * Declares no members and only fills the model slot of the update screen's contract.
 */
package com.ralrizo.elock.model;

import com.ralrizo.elock.contract.UpdateActivityContract;

public class UpdateActivityModel implements UpdateActivityContract.Model {

}
