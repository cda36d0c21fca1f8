/*
 * Collects string resource IDs used for text across the app in one place. The first thirty fields
 * are literal ints; the rest copy their value from the generated R string class when TextIds is
 * initialized, covering generic and sign-in errors, username and password hints, password reset
 * results, verification codes, phone number checks and the agreement dialog. Every field is static
 * and not final, so an assignment anywhere changes what later readers get.
 */
package app.resources;

public abstract class TextIds {
  public static int text7f1304ec = 2131952876;
  public static int text7f1304ed = 2131952877;
  public static int text7f130593 = 2131953043;
  public static int text7f130664 = 2131953252;
  public static int text7f130027 = 2131951655;
  public static int text7f130029 = 2131951657;
  public static int text7f1300c1 = 2131951809;
  public static int text7f1300d6 = 2131951830;
  public static int text7f1300d7 = 2131951831;
  public static int text7f13018e = 2131952014;
  public static int text7f13019c = 2131952028;
  public static int text7f13021b = 2131952155;
  public static int text7f130220 = 2131952160;
  public static int text7f130221 = 2131952161;
  public static int text7f130222 = 2131952162;
  public static int text7f130246 = 2131952198;
  public static int text7f13024d = 2131952205;
  public static int text7f13024e = 2131952206;
  public static int text7f13024f = 2131952207;
  public static int text7f130250 = 2131952208;
  public static int text7f130257 = 2131952215;
  public static int text7f130260 = 2131952224;
  public static int text7f13031e = 2131952414;
  public static int text7f130324 = 2131952420;
  public static int text7f130331 = 2131952433;
  public static int text7f13043c = 2131952700;
  public static int text7f1304e5 = 2131952869;
  public static int text7f1304e7 = 2131952871;
  public static int text7f1304ea = 2131952874;
  public static int text7f1304eb = 2131952875;
  /**
   * From here on each value is read from the generated R string class, so it follows that
   * resource's ID rather than a literal.
   */
  public static int genericError = com.garrorio.evromex.R.string.generic_error;
  public static int weChatNotInstalledError = com.garrorio.evromex.R.string.wechat_not_installed_error;
  public static int usernameHint = com.garrorio.evromex.R.string.username_hint;
  public static int passwordHint = com.garrorio.evromex.R.string.password_hint;
  public static int showPassword = com.garrorio.evromex.R.string.show_password;
  public static int hidePassword = com.garrorio.evromex.R.string.hide_password;
  public static int passwordResetSuccess = com.garrorio.evromex.R.string.password_reset_success;
  public static int passwordResetFailed = com.garrorio.evromex.R.string.password_reset_failed;
  /**
   * Only the IDs of the URL format and its argument are held here; the strings themselves, and how
   * they combine, come from the resources at run time.
   */
  public static int codeGrantUrlFormat = com.garrorio.evromex.R.string.code_grant_url_format;
  public static int codeGrantUrlArgument = com.garrorio.evromex.R.string.code_grant_url_argument;
  public static int phoneNumberPattern = com.garrorio.evromex.R.string.phone_number_pattern;
  public static int registerAgreement = com.garrorio.evromex.R.string.register_agreement;
  public static int invalidPhoneNumber = com.garrorio.evromex.R.string.invalid_phone_number;
  public static int sendCode = com.garrorio.evromex.R.string.send_code;
  public static int agreementDialogTitle = com.garrorio.evromex.R.string.agreement_dialog_title;
  public static int agree = com.garrorio.evromex.R.string.agree;
  public static int cancel = com.garrorio.evromex.R.string.cancel;
  public static int codeSent = com.garrorio.evromex.R.string.code_sent;
  public static int codeRequestError = com.garrorio.evromex.R.string.code_request_error;
  public static int registrationError = com.garrorio.evromex.R.string.registration_error;
  /**
   * Sits beside registrationError and codeRequestError, giving each failed step its own message ID
   * instead of sharing genericError.
   */
  public static int signInError = com.garrorio.evromex.R.string.sign_in_error;
}
