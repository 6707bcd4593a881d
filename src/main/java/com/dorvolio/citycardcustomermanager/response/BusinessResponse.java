package com.dorvolio.citycardcustomermanager.response;

public class BusinessResponse extends CBaseResponse {
}
