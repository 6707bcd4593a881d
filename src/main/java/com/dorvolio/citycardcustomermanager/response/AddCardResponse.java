package com.dorvolio.citycardcustomermanager.response;

public class AddCardResponse extends CBaseResponse {
}
