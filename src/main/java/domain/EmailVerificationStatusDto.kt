package domain

/** The app store's answer when the user's purchase is looked for and validated (restore purchase). */
enum class EmailVerificationStatusDto {
    COMPLETED,
    UNCOMPLETED,
    UNVERIFIED,
}
