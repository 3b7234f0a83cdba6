/*
 * Exposes string resource ids of the service menus as static int fields of one final class. Each
 * field holds the value of the R.string entry of the same name, fixed once the class loads. Only
 * ids are held here: turning one into text needs a Context, or a view that accepts a string
 * resource.
 */
package unnamed;

public final class ServiceStrings {
    public static final int certificate_renewal_service = R.string.certificate_renewal_service;
    public static final int chakad_profile = R.string.chakad_profile;
    public static final int chekad_service = R.string.chekad_service;
    public static final int cheque_block_service = R.string.cheque_block_service;
    public static final int cheque_cancel_service = R.string.cheque_cancel_service;
    public static final int cheque_guarantee_service = R.string.cheque_guarantee_service;
    public static final int cheque_history_service = R.string.cheque_history_service;
    public static final int cheque_inquiry = R.string.cheque_inquiry;
    public static final int cheque_inquiry_history_service = R.string.cheque_inquiry_history_service;
    public static final int cheque_issue_service = R.string.cheque_issue_service;
    public static final int cheque_service = R.string.cheque_service;
    public static final int electronic_certificate = R.string.electronic_certificate;
    public static final int electronic_certificate_request = R.string.electronic_certificate_request;
    public static final int natural_profile = R.string.natural_profile;
    public static final int other_services = R.string.other_services;
    public static final int other_services_payment = R.string.other_services_payment;
    public static final int other_services_transfer = R.string.other_services_transfer;
    public static final int pichak_history_service = R.string.pichak_history_service;
    public static final int pichak_payment_service = R.string.pichak_payment_service;
    public static final int pichak_service = R.string.pichak_service;
    public static final int pichak_status_service = R.string.pichak_status_service;
    public static final int pichak_system_title = R.string.pichak_system_title;
}
