/*
 * Copies only the url into a ClientRequest; the other three arguments are null.
 */
package net.rentarex

import client.ClientRequest

fun Request.toClientRequest() = ClientRequest(
    url,
    null,
    null,
    null
)
