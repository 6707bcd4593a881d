package com.dorvolio.citycardcustomermanager.response;

public class BusinessCommentResponse extends CBaseResponse {
}
