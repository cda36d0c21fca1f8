/*
 * Makes the one-constant enum parcelable: writeToParcel stores only the constant's name, and the
 * CREATOR field's creator turns that name back into the constant with valueOf.
 */
package recipe.presentation

import android.os.Parcel
import android.os.Parcelable
import resources.TextResources

enum class DeviceType(val code: Int) : Parcelable {
  THERMOMIX_SENSOR(TextResources.sensorDeviceName);

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(name)
  }

  class DeviceTypeCreator : Parcelable.Creator<DeviceType> {
    override fun createFromParcel(parcel: Parcel): DeviceType {
      // A null string fails the !! check, and a name that matches no constant makes valueOf throw.
      return valueOf(parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<DeviceType?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<DeviceType> = DeviceTypeCreator()
  }
}
