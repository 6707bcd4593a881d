package com.dorvolio.citycardcustomermanager.response;

public class WaterUserDetailsResponse extends CBaseResponse {
}
