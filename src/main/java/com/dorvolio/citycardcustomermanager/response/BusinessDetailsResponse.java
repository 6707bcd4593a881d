package com.dorvolio.citycardcustomermanager.response;

public class BusinessDetailsResponse extends CBaseResponse {
}
