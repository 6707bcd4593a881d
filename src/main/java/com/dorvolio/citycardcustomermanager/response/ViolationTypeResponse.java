package com.dorvolio.citycardcustomermanager.response;

public class ViolationTypeResponse extends CBaseResponse {
}
