package com.dorvolio.citycardcustomermanager.response;

public class ApayResponse extends CBaseResponse {
}
