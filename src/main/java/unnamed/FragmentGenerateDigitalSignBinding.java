/*
 * Collects the 26 child views of the digital-sign form plus its ScrollView root behind typed
 * fields, so form code reads and fills them without searching by id. The entry points are the
 * three-argument inflate, which builds the tree and passes it to bind, and bind itself for an
 * existing tree. bind constructs the binding only after its last lookup, btnGenerateSign,
 * succeeds, and the first id not found aborts the whole call. Most text entries come as a
 * TextInputLayout field paired with a TextInputEditText of the same base name, each bound on its
 * own.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ir.dradevo.kilid.common.domain.model.City;
import ir.dradevo.kilid.common.domain.model.CountryState;
import ir.dradevo.kilid.common.domain.model.Gender;
import ir.dradevo.kilid.common.view.customview.BottomSheetItemSelectorLayout;

/**
 * View binding for the digital certificate request form (fragment_generate_digital_sign): the
 * bank's fixed details, the fields the user fills, the three pickers and the submit button.
 */
public final class FragmentGenerateDigitalSignBinding implements ViewBinding {
    /**
     * Public as well as returned by getRoot; it is the view given to bind, cast to ScrollView, so
     * the layout's top element must be a ScrollView.
     */
    public final ScrollView rootView;
    /**
     * The first four are plain TextViews, unlike the TextInputEditText fields later in the list.
     */
    public final TextView tvBirthDate;
    public final TextView tvMelliNo;
    public final TextView tvNameFa;
    public final TextView tvFamilyFa;
    /**
     * Each ...Layout field and the field after it are bound as two independent views; both ids
     * must exist in the layout, and neither is looked up inside the other.
     */
    public final TextInputLayout tvShahaabCodeLayout;
    /**
     * Typed as a plain TextView, not a TextInputEditText like the other fields that follow a
     * layout, so it exposes only TextView methods.
     */
    public final TextView tvShahaabCode;
    public final TextInputLayout tvNameEnLayout;
    public final TextInputEditText tvNameEn;
    public final TextInputLayout tvFamilyEnLayout;
    public final TextInputEditText tvFamilyEn;
    public final TextInputLayout tvFatherNameLayout;
    public final TextInputEditText tvFatherName;
    /**
     * tvGender, tvState and tvCity are the same selector class, differing only in the item type
     * they are declared with.
     */
    public final BottomSheetItemSelectorLayout<Gender> tvGender;
    public final BottomSheetItemSelectorLayout<CountryState> tvState;
    public final BottomSheetItemSelectorLayout<City> tvCity;
    public final TextInputLayout tvPostalAddressLayout;
    public final TextInputEditText tvPostalAddress;
    public final TextInputLayout tvPostalCodeLayout;
    public final TextInputEditText tvPostalCode;
    public final TextInputLayout tvPhoneNoLayout;
    public final TextInputEditText tvPhoneNo;
    public final TextInputLayout tvEmailLayout;
    public final TextInputEditText tvEmail;
    public final TextInputLayout tvJobTitleLayout;
    public final TextInputEditText tvJobTitle;
    public final MaterialButton btnGenerateSign;

    /**
     * Only bind calls this private constructor, after all 26 lookups have returned non-null views;
     * several parameters share a type, so arguments are matched purely by position.
     */
    private FragmentGenerateDigitalSignBinding(ScrollView rootView,
            TextView tvBirthDate,
            TextView tvMelliNo,
            TextView tvNameFa,
            TextView tvFamilyFa,
            TextInputLayout tvShahaabCodeLayout,
            TextView tvShahaabCode,
            TextInputLayout tvNameEnLayout,
            TextInputEditText tvNameEn,
            TextInputLayout tvFamilyEnLayout,
            TextInputEditText tvFamilyEn,
            TextInputLayout tvFatherNameLayout,
            TextInputEditText tvFatherName,
            BottomSheetItemSelectorLayout<Gender> tvGender,
            BottomSheetItemSelectorLayout<CountryState> tvState,
            BottomSheetItemSelectorLayout<City> tvCity,
            TextInputLayout tvPostalAddressLayout,
            TextInputEditText tvPostalAddress,
            TextInputLayout tvPostalCodeLayout,
            TextInputEditText tvPostalCode,
            TextInputLayout tvPhoneNoLayout,
            TextInputEditText tvPhoneNo,
            TextInputLayout tvEmailLayout,
            TextInputEditText tvEmail,
            TextInputLayout tvJobTitleLayout,
            TextInputEditText tvJobTitle,
            MaterialButton btnGenerateSign) {
        this.rootView = rootView;
        this.tvBirthDate = tvBirthDate;
        this.tvMelliNo = tvMelliNo;
        this.tvNameFa = tvNameFa;
        this.tvFamilyFa = tvFamilyFa;
        this.tvShahaabCodeLayout = tvShahaabCodeLayout;
        this.tvShahaabCode = tvShahaabCode;
        this.tvNameEnLayout = tvNameEnLayout;
        this.tvNameEn = tvNameEn;
        this.tvFamilyEnLayout = tvFamilyEnLayout;
        this.tvFamilyEn = tvFamilyEn;
        this.tvFatherNameLayout = tvFatherNameLayout;
        this.tvFatherName = tvFatherName;
        this.tvGender = tvGender;
        this.tvState = tvState;
        this.tvCity = tvCity;
        this.tvPostalAddressLayout = tvPostalAddressLayout;
        this.tvPostalAddress = tvPostalAddress;
        this.tvPostalCodeLayout = tvPostalCodeLayout;
        this.tvPostalCode = tvPostalCode;
        this.tvPhoneNoLayout = tvPhoneNoLayout;
        this.tvPhoneNo = tvPhoneNo;
        this.tvEmailLayout = tvEmailLayout;
        this.tvEmail = tvEmail;
        this.tvJobTitleLayout = tvJobTitleLayout;
        this.tvJobTitle = tvJobTitle;
        this.btnGenerateSign = btnGenerateSign;
    }

    /**
     * Returns the same ScrollView held in the public rootView field.
     */
    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * No single-argument inflate exists here, so callers of inflate pass a parent and attach flag;
     * with attachToParent true the parent must be non-null for addView. The inflater itself never
     * attaches and uses the parent only for layout parameters.
     */
    public static FragmentGenerateDigitalSignBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_generate_digital_sign, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every child in order; the first one missing is reported by its resource name.
     */
    @SuppressWarnings("unchecked")
    public static FragmentGenerateDigitalSignBinding bind(View rootView) {
        // Holds the id of the lookup in progress so that, after a break, the code below the block
        // can name the missing view.
        int id;
        // Worked case: if the first twelve views are found but tvGender is absent, the break
        // leaves id equal to R.id.tvGender and none of tvState through btnGenerateSign is
        // searched.
        missingId: {
            id = R.id.tvBirthDate;
            // findChildViewById searches the views under rootView and returns null when none has
            // the id; a match of another class throws ClassCastException at this assignment
            // instead of breaking.
            TextView tvBirthDate = ViewBindings.findChildViewById(rootView, id);
            if (tvBirthDate == null) {
                break missingId;
            }
            id = R.id.tvMelliNo;
            TextView tvMelliNo = ViewBindings.findChildViewById(rootView, id);
            if (tvMelliNo == null) {
                break missingId;
            }
            id = R.id.tvNameFa;
            TextView tvNameFa = ViewBindings.findChildViewById(rootView, id);
            if (tvNameFa == null) {
                break missingId;
            }
            id = R.id.tvFamilyFa;
            TextView tvFamilyFa = ViewBindings.findChildViewById(rootView, id);
            if (tvFamilyFa == null) {
                break missingId;
            }
            // The wrapping layout is searched before its paired field, so when both are missing
            // the message names the layout.
            id = R.id.tvShahaabCodeLayout;
            TextInputLayout tvShahaabCodeLayout = ViewBindings.findChildViewById(rootView, id);
            if (tvShahaabCodeLayout == null) {
                break missingId;
            }
            id = R.id.tvShahaabCode;
            TextView tvShahaabCode = ViewBindings.findChildViewById(rootView, id);
            if (tvShahaabCode == null) {
                break missingId;
            }
            id = R.id.tvNameEnLayout;
            TextInputLayout tvNameEnLayout = ViewBindings.findChildViewById(rootView, id);
            if (tvNameEnLayout == null) {
                break missingId;
            }
            id = R.id.tvNameEn;
            TextInputEditText tvNameEn = ViewBindings.findChildViewById(rootView, id);
            if (tvNameEn == null) {
                break missingId;
            }
            id = R.id.tvFamilyEnLayout;
            TextInputLayout tvFamilyEnLayout = ViewBindings.findChildViewById(rootView, id);
            if (tvFamilyEnLayout == null) {
                break missingId;
            }
            id = R.id.tvFamilyEn;
            TextInputEditText tvFamilyEn = ViewBindings.findChildViewById(rootView, id);
            if (tvFamilyEn == null) {
                break missingId;
            }
            id = R.id.tvFatherNameLayout;
            TextInputLayout tvFatherNameLayout = ViewBindings.findChildViewById(rootView, id);
            if (tvFatherNameLayout == null) {
                break missingId;
            }
            id = R.id.tvFatherName;
            TextInputEditText tvFatherName = ViewBindings.findChildViewById(rootView, id);
            if (tvFatherName == null) {
                break missingId;
            }
            id = R.id.tvGender;
            // The implicit cast here checks only the raw BottomSheetItemSelectorLayout class; the
            // Gender type argument is not verified at runtime.
            BottomSheetItemSelectorLayout<Gender> tvGender = ViewBindings.findChildViewById(rootView, id);
            if (tvGender == null) {
                break missingId;
            }
            id = R.id.tvState;
            BottomSheetItemSelectorLayout<CountryState> tvState = ViewBindings.findChildViewById(rootView, id);
            if (tvState == null) {
                break missingId;
            }
            id = R.id.tvCity;
            BottomSheetItemSelectorLayout<City> tvCity = ViewBindings.findChildViewById(rootView, id);
            if (tvCity == null) {
                break missingId;
            }
            id = R.id.tvPostalAddressLayout;
            TextInputLayout tvPostalAddressLayout = ViewBindings.findChildViewById(rootView, id);
            if (tvPostalAddressLayout == null) {
                break missingId;
            }
            id = R.id.tvPostalAddress;
            TextInputEditText tvPostalAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvPostalAddress == null) {
                break missingId;
            }
            id = R.id.tvPostalCodeLayout;
            TextInputLayout tvPostalCodeLayout = ViewBindings.findChildViewById(rootView, id);
            if (tvPostalCodeLayout == null) {
                break missingId;
            }
            id = R.id.tvPostalCode;
            TextInputEditText tvPostalCode = ViewBindings.findChildViewById(rootView, id);
            if (tvPostalCode == null) {
                break missingId;
            }
            id = R.id.tvPhoneNoLayout;
            TextInputLayout tvPhoneNoLayout = ViewBindings.findChildViewById(rootView, id);
            if (tvPhoneNoLayout == null) {
                break missingId;
            }
            id = R.id.tvPhoneNo;
            TextInputEditText tvPhoneNo = ViewBindings.findChildViewById(rootView, id);
            if (tvPhoneNo == null) {
                break missingId;
            }
            id = R.id.tvEmailLayout;
            TextInputLayout tvEmailLayout = ViewBindings.findChildViewById(rootView, id);
            if (tvEmailLayout == null) {
                break missingId;
            }
            id = R.id.tvEmail;
            TextInputEditText tvEmail = ViewBindings.findChildViewById(rootView, id);
            if (tvEmail == null) {
                break missingId;
            }
            id = R.id.tvJobTitleLayout;
            TextInputLayout tvJobTitleLayout = ViewBindings.findChildViewById(rootView, id);
            if (tvJobTitleLayout == null) {
                break missingId;
            }
            id = R.id.tvJobTitle;
            TextInputEditText tvJobTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvJobTitle == null) {
                break missingId;
            }
            // btnGenerateSign is the last lookup, so it is reported missing only when every other
            // view was found.
            id = R.id.btnGenerateSign;
            MaterialButton btnGenerateSign = ViewBindings.findChildViewById(rootView, id);
            if (btnGenerateSign == null) {
                break missingId;
            }
            // The ScrollView cast happens only after all lookups, so a root of another type throws
            // ClassCastException rather than the missing-view error.
            return new FragmentGenerateDigitalSignBinding((ScrollView) rootView, tvBirthDate, tvMelliNo, tvNameFa, tvFamilyFa, tvShahaabCodeLayout, tvShahaabCode, tvNameEnLayout, tvNameEn, tvFamilyEnLayout, tvFamilyEn, tvFatherNameLayout, tvFatherName, tvGender, tvState, tvCity, tvPostalAddressLayout, tvPostalAddress, tvPostalCodeLayout, tvPostalCode, tvPhoneNoLayout, tvPhoneNo, tvEmailLayout, tvEmail, tvJobTitleLayout, tvJobTitle, btnGenerateSign);
        }
        // Resolves the failing id to a name of the form package:id/tvGender for the example above;
        // only a break from the block reaches this line.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
