/*
 * Retrofit interface that fetches notification center items from a URL supplied on each call; the
 * list is emitted as one RxJava Single result.
 */
package app.notificationcenter

import io.reactivex.rxjava3.core.Single
import com.evromex.android.foundation.data.notificationcenter.NotificationCenterItemDto
import retrofit2.http.GET
import retrofit2.http.Url

interface NotificationCenterApi {
    @GET
    fun fetchNotificationCenterItems(
        @Url url: String
    ): Single<List<NotificationCenterItemDto>>
}
