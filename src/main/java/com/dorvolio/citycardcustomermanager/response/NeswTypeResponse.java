package com.dorvolio.citycardcustomermanager.response;

public class NeswTypeResponse extends CBaseResponse {
}
