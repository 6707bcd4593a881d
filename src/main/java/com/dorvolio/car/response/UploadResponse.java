/*
 * Declares no members; everything it holds comes from CBaseResponse.
 */
package com.dorvolio.car.response;

import com.dorvolio.citycardcustomermanager.response.CBaseResponse;

public class UploadResponse extends CBaseResponse {
}
