package com.dorvolio.citycardcustomermanager.fragment;

public class DeductionTicketListFragment {
}
