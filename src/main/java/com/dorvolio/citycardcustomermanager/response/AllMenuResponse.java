package com.dorvolio.citycardcustomermanager.response;

public class AllMenuResponse extends CBaseResponse {
}
