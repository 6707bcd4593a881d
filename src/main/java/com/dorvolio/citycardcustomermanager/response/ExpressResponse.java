package com.dorvolio.citycardcustomermanager.response;

public class ExpressResponse extends CBaseResponse {
}
