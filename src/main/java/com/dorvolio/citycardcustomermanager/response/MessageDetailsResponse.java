package com.dorvolio.citycardcustomermanager.response;

public class MessageDetailsResponse extends CBaseResponse {
}
