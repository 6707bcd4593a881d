package com.dorvolio.citycardcustomermanager.response;

public class BusHomeResponse extends CBaseResponse {
}
