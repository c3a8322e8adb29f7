/*
 * Shows a titled list of options as radio buttons or checkboxes, and reports the user's choices
 * through callbacks and RxJava subjects. The layout is inflated in the init block, and the
 * attribute constructor reads XML attributes after that. initOptions must be called before
 * selectedItems or selectedItemsTransformed, because both read the adapter that initOptions
 * creates. Check state lives in each OptionItem's checked flag. Row listeners update that flag and
 * then notify the adapter, so every row redraws from the list.
 */
package com.sysarel.customcomponents.optionview

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.sysarel.customcomponents.R
import com.sysarel.customcomponents.extension.hide
import com.sysarel.customcomponents.extension.setUp
import com.sysarel.customcomponents.extension.show
import com.sysarel.customcomponents.recyclerview.FleetAdapter
import io.reactivex.subjects.PublishSubject

class OptionView : ConstraintLayout {

    /**
     * Assigned only by initOptions; reading it before then throws, because it is lateinit.
     */
    private lateinit var adapter: FleetAdapter<OptionItem>

    /**
     * Set from the choiceType attribute; initOptions uses it as its default type but never changes
     * it.
     */
    var optionType: OptionType = OptionType.SINGLE
        private set

    var itemClick: (OptionItem) -> Unit = {}

    var infoClick: () -> Unit = {}

    /**
     * The initializer loads the default icon without running the setter, because the view is not
     * inflated yet at that point; later assignments push the drawable into the ImageView.
     */
    var infoButtonIcon: Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_info_outline)
        set(value) {
            field = value
            findViewById<ImageView>(R.id.imageViewOptionInformation).setImageDrawable(infoButtonIcon)
        }

    var showInfoButton: Boolean = true
        set(value) {
            field = value
            findViewById<ImageView>(R.id.imageViewOptionInformation).apply {
                if (showInfoButton) this.show() else this.hide()
            }
        }

    /**
     * Emits the item whose row was clicked, at the same time as itemClick runs.
     */
    val itemClickSubject: PublishSubject<OptionItem> = PublishSubject.create()

    /**
     * Emits an item after its checked flag has changed, with the new state already written.
     */
    val itemCheckChangeSubject: PublishSubject<OptionItem> = PublishSubject.create()

    /**
     * Runs before either constructor body, so the ImageView exists when setAttributes triggers the
     * property setters.
     */
    init {
        inflate(context, R.layout.widget_option_panel, this)
        findViewById<ImageView>(R.id.imageViewOptionInformation).setOnClickListener {
            infoClick()
        }
    }


    /**
     * No attributes are read here, so the type stays SINGLE and the info button stays visible with
     * the default icon.
     */
    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        setAttributes(attributeSet)
    }


    private fun setAttributes(attrs: AttributeSet) {
        val array = context.theme.obtainStyledAttributes(attrs, R.styleable.OptionView, 0, 0)

        // An unrecognised value such as 5 resolves to SINGLE through getById.
        val type = array.getInt(R.styleable.OptionView_choiceType, OptionType.SINGLE.id)
        showInfoButton =
            array.getBoolean(R.styleable.OptionView_hasInfoButton, showInfoButton)
        infoButtonIcon = ContextCompat.getDrawable(
            context, array.getResourceId(
                R.styleable.OptionView_infoButtonIcon,
                R.drawable.ic_info_outline
            )
        )
        optionType = OptionType.getById(type)

        // Frees the TypedArray, so every value must be read before this call.
        array.recycle()
    }

    /**
     * Init options view with passed type, if no parameter specified default type will be used
     */
    fun initOptions(title: String, items: List<OptionItem>, type: OptionType = optionType) {
        findViewById<TextView>(R.id.textViewOptionTitle).text = title

        // Any type other than SINGLE, which here means MULTIPLE, gets the checkbox layout.
        val isSingleChoice = type == OptionType.SINGLE

        val layout =
            if (isSingleChoice) R.layout.widget_option_singlechoice_item else R.layout.widget_option_multichoice_item

        // Replaces any earlier adapter, so selection is read from this items list afterwards. A
        // click on a row passes that row's item to both itemClick and itemClickSubject.
        adapter = findViewById<RecyclerView>(R.id.recyclerItems).setUp(
            list = items,
            getLayoutId = { layout },
            bind = { item, position ->
                if (isSingleChoice) {
                    // position is captured at bind time. The listener unchecks every item, checks
                    // this one, then redraws all rows; choosing row 2 after row 0 leaves only row
                    // 2 checked.
                    this.findViewById<RadioButton>(R.id.radioButtonItem).setOnClickListener {
                        adapter.itemList.forEach { it.checked = false }
                        adapter.itemList[position].checked = true
                        adapter.notifyDataSetChanged()
                        itemCheckChangeSubject.onNext(adapter.itemList[position])
                    }
                    // Assigning isChecked does not fire the click listener, so a rebind does not
                    // re-select the row.
                    this.findViewById<RadioButton>(R.id.radioButtonItem).isChecked =
                        item.checked
                } else {
                    // The previous listener is cleared and the check state is set before the new
                    // listener is attached, so a recycled row carrying the previous row's listener
                    // is not written into this item by the rebind.
                    this.findViewById<CheckBox>(R.id.checkBoxItem).setOnCheckedChangeListener(null)
                    this.findViewById<CheckBox>(R.id.checkBoxItem).isChecked = item.checked
                    this.findViewById<CheckBox>(R.id.checkBoxItem)
                        .setOnCheckedChangeListener { _, b ->
                            adapter.itemList[position].checked = b
                            // Redraws every row; as noted above, each rebind clears this listener
                            // before restoring the state, so the redraw does not loop.
                            adapter.notifyDataSetChanged()
                            itemCheckChangeSubject.onNext(adapter.itemList[position])
                        }
                }
                this.findViewById<TextView>(R.id.titleInfoLeft).text = item.titleLeft
                this.findViewById<TextView>(R.id.subtitleInfoLeft).text = item.subtitleLeft
                this.findViewById<TextView>(R.id.titleInfoRight).text = item.titleRight
                this.findViewById<TextView>(R.id.subtitleInfoRight).text = item.subtitleRight
            },
            onClickItem = { _, _ ->
                itemClick(this)
                itemClickSubject.onNext(this)

            }
        )
    }

    /**
     * Return selected items
     */
    fun selectedItems(): List<OptionItem> {
        // Keeps list order; with A and C checked out of A, B and C, it returns [A, C].
        return adapter.itemList.filter { it.checked }
    }

    /**
     * Return selected items as objects
     */
    fun <T> selectedItemsTransformed(): List<T> {
        // Casts each checked item's payload to the T the caller chooses.
        return selectedItems().map { it.item as T }
    }

}
