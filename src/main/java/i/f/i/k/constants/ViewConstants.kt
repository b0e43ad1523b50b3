/*
 * Groups the fixed string keys used to pick a view's shape, gender style, aspect ratio and
 * close-icon option; each value is a plain string to compare against.
 */
package i.f.i.k.constants

object ViewConstants {

    object ShapeType {
        const val circle = "circle"
        const val rect = "rect"
    }

    object GenderType {
        const val male = "male"
        const val female = "female"
        const val normal = "normal"
    }

    object RatioTwoType {
        const val twoOne = "two_one"
        const val sixteenTen = "sixteen_ten"
    }

    object RatioType {
        const val sixteenNine = "sixteen_nine"
        const val sixteenFive = "sixteen_five"
        const val sixteenThree = "sixteen_three"
    }

    /**
     * Its sixteenNine value is the same string as RatioType.sixteenNine, so a bare string can't
     * tell the two sets apart.
     */
    object RatioPresetType {
        const val sixteenNine = "sixteen_nine"  // 16:9
        const val threeTwo = "three_two"  // 3:2
    }

    object CloseIconType {
        const val withCloseIcon = "with_close_icon"     // 有关闭按钮
        const val withoutCloseIcon = "without_close_icon" // 无关闭按钮
    }
}
