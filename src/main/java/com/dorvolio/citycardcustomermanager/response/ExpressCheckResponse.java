package com.dorvolio.citycardcustomermanager.response;

public class ExpressCheckResponse extends CBaseResponse {
}
