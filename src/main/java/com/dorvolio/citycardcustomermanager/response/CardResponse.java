package com.dorvolio.citycardcustomermanager.response;

public class CardResponse extends CBaseResponse {
}
