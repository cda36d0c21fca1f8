/*
 * Maps each email verification status to the ValidationStatus with the same name, one to one. The
 * when has no else, so a new status does not compile until it is mapped.
 */
package mapping

import ab.ValidationStatus

import domain.EmailVerificationStatusDto
import app.presentation.base.Mapper

class VerificationStatusMapper : Mapper<EmailVerificationStatusDto, ValidationStatus> {
    override fun toViewModel(domainModel: EmailVerificationStatusDto): ValidationStatus =
            when (domainModel) {
                EmailVerificationStatusDto.COMPLETED -> ValidationStatus.COMPLETED
                EmailVerificationStatusDto.UNCOMPLETED -> ValidationStatus.UNCOMPLETED
                EmailVerificationStatusDto.UNVERIFIED -> ValidationStatus.UNVERIFIED
            }
}
