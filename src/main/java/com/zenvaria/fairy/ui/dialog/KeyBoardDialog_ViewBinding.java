/*
 * Connects a keyboard dialog's layout to its code: the constructor finds each required control by
 * id, stores it in the matching field of the dialog and attaches a debounced click listener. Every
 * key, the text field, find, delete, space and local all forward their clicks to the dialog's
 * single onClick(View), so that method must tell the keys apart by the clicked view. The binder
 * also keeps its own reference to each clickable view, because unbind clears the dialog's fields
 * before it detaches the listeners. Bind once, after the dialog's content view is set, and call
 * unbind at most once, when the views are no longer needed.
 */
package com.zenvaria.fairy.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvaria.support.gonzalez.view.GonTextView;
import com.lucky.lucky.R;

/**
 * Holds the bound dialog plus one private view reference per clickable control, forty-one in all:
 * three action views, ten digits, twenty-six letters, space and local; the title has no entry
 * because it gets no listener.
 */
public class KeyBoardDialog_ViewBinding implements Unbinder {
    /**
     * Set by the binding constructor and reset to null by unbind; a null value marks the bindings
     * as already cleared, which makes a second unbind throw.
     */
    private KeyBoardDialog target;
    /**
     * Same view object as the dialog's contentTv, kept here so unbind can still reach it to remove
     * its listener after the dialog's field has been set to null.
     */
    private View contentTvView;
    /**
     * Kept for unbind to detach the find key's listener; it is the same object as the dialog's
     * findTv.
     */
    private View findTvView;
    /**
     * Kept for unbind to detach the delete key's listener; it is the same object as the dialog's
     * delTv.
     */
    private View delTvView;
    /**
     * The ten digit fields num0View to num9View and the twenty-six letter fields numAView to
     * numZView each mirror the dialog field of the same stem and exist only so unbind can clear
     * that key's listener.
     */
    private View num0View;
    private View num1View;
    private View num2View;
    private View num3View;
    private View num4View;
    private View num5View;
    private View num6View;
    private View num7View;
    private View num8View;
    private View num9View;
    private View numAView;
    private View numBView;
    private View numCView;
    private View numDView;
    private View numEView;
    private View numFView;
    private View numGView;
    private View numHView;
    private View numIView;
    private View numJView;
    private View numKView;
    private View numLView;
    private View numMView;
    private View numNView;
    private View numOView;
    private View numPView;
    private View numQView;
    private View numRView;
    private View numSView;
    private View numTView;
    private View numUView;
    private View numVView;
    private View numWView;
    private View numXView;
    private View numYView;
    private View numZView;
    /**
     * Same object as the dialog's spaceTv; unbind clears its listener through this field.
     */
    private View spaceTvView;
    /**
     * Same object as the dialog's localTv, kept for the same listener cleanup as the other key
     * views.
     */
    private View localTvView;

    /**
     * Binds against the dialog's whole window by using its decor view as the lookup root. The
     * dialog's window must already hold the layout that contains these ids, or the first required
     * lookup fails.
     */
    @UiThread
    public KeyBoardDialog_ViewBinding(KeyBoardDialog dialog) {
        // Delegates to the two-argument constructor, so both entry points follow the same lookup,
        // cast and listener steps.
        this(dialog, dialog.getWindow().getDecorView());
    }

    /**
     * For each clickable control the steps run in the same order: look up the required view, cast
     * it into the dialog's field, keep a private copy, then attach a listener that calls
     * dialog.onClick. The first id missing from source stops binding with an exception, and
     * controls bound before it keep their listeners and field values. The dialog parameter is
     * final so the anonymous listeners can capture it; each listener holds that reference until
     * unbind removes it.
     */
    @UiThread
    public KeyBoardDialog_ViewBinding(final KeyBoardDialog dialog, View source) {
        this.target = dialog;
        // The description string only feeds the error message if the id is absent from source; it
        // names both the field and the method so a layout mismatch points to the right place.
        View view = Utils.findRequiredView(source, R.id.dialog_keyboard_content_tv, "field 'contentTv' and method 'onClick'");
        // The text field is the only control cast to EditText; every other bound control is cast
        // to GonTextView, and a view of the wrong class fails the cast with an exception that
        // names the field.
        dialog.contentTv = Utils.castView(view, R.id.dialog_keyboard_content_tv, "field 'contentTv'", EditText.class);
        this.contentTvView = view;
        // The library's debouncing listener drops a click that arrives before the main thread has
        // run the re-enable posted by the previous click. The flag is shared by all such
        // listeners, so two near-simultaneous taps, on one key or on two different keys, deliver
        // only one onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Passing the clicked view, not a key code, means the dialog's handler must
                // identify the key by its id or field; adding a key therefore needs both a binding
                // block here and a matching branch in that handler.
                dialog.onClick(clicked);
            }
        });
        // The find key follows the same lookup, cast, store and listener steps, and its clicks
        // reach the same dialog handler.
        view = Utils.findRequiredView(source, R.id.dialog_keyboard_find_tv, "field 'findTv' and method 'onClick'");
        dialog.findTv = Utils.castView(view, R.id.dialog_keyboard_find_tv, "field 'findTv'", GonTextView.class);
        this.findTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                dialog.onClick(clicked);
            }
        });
        // The delete key is bound the same way; any distinction from a character key is made only
        // inside the dialog's onClick.
        view = Utils.findRequiredView(source, R.id.dialog_keyboard_del_tv, "field 'delTv' and method 'onClick'");
        dialog.delTv = Utils.castView(view, R.id.dialog_keyboard_del_tv, "field 'delTv'", GonTextView.class);
        this.delTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                dialog.onClick(clicked);
            }
        });
        // The digit keys start here; each of the ten blocks, num0 to num9, uses its own id, dialog
        // field and binder field, so copying a block means changing all three names together.
        view = Utils.findRequiredView(source, R.id.dialog_keyboard_num0, "field 'num0' and method 'onClick'");
        dialog.num0 = Utils.castView(view, R.id.dialog_keyboard_num0, "field 'num0'", GonTextView.class);
        this.num0View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                dialog.onClick(clicked);
            }
        });
        // Binds the 1 key with the same shared handler as every other key.
        view = Utils.findRequiredView(source, R.id.dialog_keyboard_num1, "field 'num1' and method 'onClick'");
        dialog.num1 = Utils.castView(view, R.id.dialog_keyboard_num1, "field 'num1'", GonTextView.class);
        this.num1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                dialog.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_keyboard_num2, "field 'num2' and method 'onClick'");
        dialog.num2 = Utils.castView(view, R.id.dialog_keyboard_num2, "field 'num2'", GonTextView.class);
        this.num2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                dialog.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_keyboard_num3, "field 'num3' and method 'onClick'");
        dialog.num3 = Utils.castView(view, R.id.dialog_keyboard_num3, "field 'num3'", GonTextView.class);
        this.num3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                dialog.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_keyboard_num4, "field 'num4' and method 'onClick'");
        dialog.num4 = Utils.castView(view, R.id.dialog_keyboard_num4, "field 'num4'", GonTextView.class);
        this.num4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                dialog.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_keyboard_num5, "field 'num5' and method 'onClick'");
        dialog.num5 = Utils.castView(view, R.id.dialog_keyboard_num5, "field 'num5'", GonTextView.class);
        this.num5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                dialog.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_keyboard_num6, "field 'num6' and method 'onClick'");
        dialog.num6 = Utils.castView(view, R.id.dialog_keyboard_num6, "field 'num6'", GonTextView.class);
        this.num6View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                dialog.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_keyboard_num7, "field 'num7' and method 'onClick'");
        dialog.num7 = Utils.castView(view, R.id.dialog_keyboard_num7, "field 'num7'", GonTextView.class);
        this.num7View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                dialog.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_keyboard_num8, "field 'num8' and method 'onClick'");
        dialog.num8 = Utils.castView(view, R.id.dialog_keyboard_num8, "field 'num8'", GonTextView.class);
        this.num8View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                dialog.onClick(clicked);
            }
        });
        // Binds the 9 key, which ends the digit blocks; the letter blocks start right after it.
        view = Utils.findRequiredView(source, R.id.dialog_keyboard_num9, "field 'num9' and method 'onClick'");
        dialog.num9 = Utils.castView(view, R.id.dialog_keyboard_num9, "field 'num9'", GonTextView.class);
        this.num9View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                dialog.onClick(clicked);
            }
        });
        // The letter keys numA to numZ repeat the digit pattern in alphabetical order, twenty-six
        // blocks, each routed to the same dialog handler.
        view = Utils.findRequiredView(source, R.id.dialog_keyboard_numA, "field 'numA' and method 'onClick'");
        dialog.numA = Utils.castView(view, R.id.dialog_keyboard_numA, "field 'numA'", GonTextView.class);
        this.numAView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                dialog.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_keyboard_numB, "field 'numB' and method 'onClick'");
        dialog.numB = Utils.castView(view, R.id.dialog_keyboard_numB, "field 'numB'", GonTextView.class);
        this.numBView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                dialog.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_keyboard_numC, "field 'numC' and method 'onClick'");
        dialog.numC = Utils.castView(view, R.id.dialog_keyboard_numC, "field 'numC'", GonTextView.class);
        this.numCView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                dialog.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_keyboard_numD, "field 'numD' and method 'onClick'");
        dialog.numD = Utils.castView(view, R.id.dialog_keyboard_numD, "field 'numD'", GonTextView.class);
        this.numDView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                dialog.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_keyboard_numE, "field 'numE' and method 'onClick'");
        dialog.numE = Utils.castView(view, R.id.dialog_keyboard_numE, "field 'numE'", GonTextView.class);
        this.numEView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                dialog.onClick(clicked);
            }
        });
        // Binds numF; like each letter key, it has no behavior of its own beyond forwarding the
        // click to the dialog.
        view = Utils.findRequiredView(source, R.id.dialog_keyboard_numF, "field 'numF' and method 'onClick'");
        dialog.numF = Utils.castView(view, R.id.dialog_keyboard_numF, "field 'numF'", GonTextView.class);
        this.numFView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                dialog.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_keyboard_numG, "field 'numG' and method 'onClick'");
        dialog.numG = Utils.castView(view, R.id.dialog_keyboard_numG, "field 'numG'", GonTextView.class);
        this.numGView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                dialog.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_keyboard_numH, "field 'numH' and method 'onClick'");
        dialog.numH = Utils.castView(view, R.id.dialog_keyboard_numH, "field 'numH'", GonTextView.class);
        this.numHView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                dialog.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_keyboard_numI, "field 'numI' and method 'onClick'");
        dialog.numI = Utils.castView(view, R.id.dialog_keyboard_numI, "field 'numI'", GonTextView.class);
        this.numIView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                dialog.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_keyboard_numJ, "field 'numJ' and method 'onClick'");
        dialog.numJ = Utils.castView(view, R.id.dialog_keyboard_numJ, "field 'numJ'", GonTextView.class);
        this.numJView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                dialog.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_keyboard_numK, "field 'numK' and method 'onClick'");
        dialog.numK = Utils.castView(view, R.id.dialog_keyboard_numK, "field 'numK'", GonTextView.class);
        this.numKView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                dialog.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_keyboard_numL, "field 'numL' and method 'onClick'");
        dialog.numL = Utils.castView(view, R.id.dialog_keyboard_numL, "field 'numL'", GonTextView.class);
        this.numLView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                dialog.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_keyboard_numM, "field 'numM' and method 'onClick'");
        dialog.numM = Utils.castView(view, R.id.dialog_keyboard_numM, "field 'numM'", GonTextView.class);
        this.numMView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                dialog.onClick(clicked);
            }
        });
        // Binds numN, a mid-alphabet key that follows the same pattern as the rest.
        view = Utils.findRequiredView(source, R.id.dialog_keyboard_numN, "field 'numN' and method 'onClick'");
        dialog.numN = Utils.castView(view, R.id.dialog_keyboard_numN, "field 'numN'", GonTextView.class);
        this.numNView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                dialog.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_keyboard_numO, "field 'numO' and method 'onClick'");
        dialog.numO = Utils.castView(view, R.id.dialog_keyboard_numO, "field 'numO'", GonTextView.class);
        this.numOView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                dialog.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_keyboard_numP, "field 'numP' and method 'onClick'");
        dialog.numP = Utils.castView(view, R.id.dialog_keyboard_numP, "field 'numP'", GonTextView.class);
        this.numPView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                dialog.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_keyboard_numQ, "field 'numQ' and method 'onClick'");
        dialog.numQ = Utils.castView(view, R.id.dialog_keyboard_numQ, "field 'numQ'", GonTextView.class);
        this.numQView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                dialog.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_keyboard_numR, "field 'numR' and method 'onClick'");
        dialog.numR = Utils.castView(view, R.id.dialog_keyboard_numR, "field 'numR'", GonTextView.class);
        this.numRView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                dialog.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_keyboard_numS, "field 'numS' and method 'onClick'");
        dialog.numS = Utils.castView(view, R.id.dialog_keyboard_numS, "field 'numS'", GonTextView.class);
        this.numSView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                dialog.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_keyboard_numT, "field 'numT' and method 'onClick'");
        dialog.numT = Utils.castView(view, R.id.dialog_keyboard_numT, "field 'numT'", GonTextView.class);
        this.numTView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                dialog.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_keyboard_numU, "field 'numU' and method 'onClick'");
        dialog.numU = Utils.castView(view, R.id.dialog_keyboard_numU, "field 'numU'", GonTextView.class);
        this.numUView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                dialog.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_keyboard_numV, "field 'numV' and method 'onClick'");
        dialog.numV = Utils.castView(view, R.id.dialog_keyboard_numV, "field 'numV'", GonTextView.class);
        this.numVView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                dialog.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_keyboard_numW, "field 'numW' and method 'onClick'");
        dialog.numW = Utils.castView(view, R.id.dialog_keyboard_numW, "field 'numW'", GonTextView.class);
        this.numWView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                dialog.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_keyboard_numX, "field 'numX' and method 'onClick'");
        dialog.numX = Utils.castView(view, R.id.dialog_keyboard_numX, "field 'numX'", GonTextView.class);
        this.numXView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                dialog.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_keyboard_numY, "field 'numY' and method 'onClick'");
        dialog.numY = Utils.castView(view, R.id.dialog_keyboard_numY, "field 'numY'", GonTextView.class);
        this.numYView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                dialog.onClick(clicked);
            }
        });
        // Binds numZ, the last letter block; spaceTvView and localTvView are the only key fields
        // declared after numZView.
        view = Utils.findRequiredView(source, R.id.dialog_keyboard_numZ, "field 'numZ' and method 'onClick'");
        dialog.numZ = Utils.castView(view, R.id.dialog_keyboard_numZ, "field 'numZ'", GonTextView.class);
        this.numZView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                dialog.onClick(clicked);
            }
        });
        // The space key is bound like the character keys, so whatever the space produces is
        // decided by the dialog's handler.
        view = Utils.findRequiredView(source, R.id.dialog_keyboard_space, "field 'spaceTv' and method 'onClick'");
        dialog.spaceTv = Utils.castView(view, R.id.dialog_keyboard_space, "field 'spaceTv'", GonTextView.class);
        this.spaceTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                dialog.onClick(clicked);
            }
        });
        // The local key is the last clickable control bound; if any lookup before it throws,
        // neither this view nor the title gets bound.
        view = Utils.findRequiredView(source, R.id.dialog_keyboard_local, "field 'localTv' and method 'onClick'");
        dialog.localTv = Utils.castView(view, R.id.dialog_keyboard_local, "field 'localTv'", GonTextView.class);
        this.localTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                dialog.onClick(clicked);
            }
        });
        // The title is looked up and cast in one call, and gets no listener and no binder field
        // because unbind has no listener to remove from it.
        dialog.tvTitle = Utils.findRequiredViewAsType(source, R.id.dialog_keyboard_title, "field 'tvTitle'", GonTextView.class);
    }

    /**
     * Clears everything the constructor set up. The annotation requires subclasses that override
     * this to call the superclass, so these references are still released.
     */
    @CallSuper
    @Override
    public void unbind() {
        // The target is read into a local first so the null check and the field clearing work on
        // one value.
        KeyBoardDialog dialog = this.target;
        // A null target means unbind already ran, so a second call fails fast with an exception
        // instead of clearing views that are already gone.
        if (dialog == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The target is cleared before anything else so any later unbind call hits the
            // exception above.
            this.target = null;
            // Every view field on the dialog, the title included, is set to null so the dialog no
            // longer holds onto the layout; after this the dialog must not touch these fields.
            dialog.contentTv = null;
            dialog.findTv = null;
            dialog.delTv = null;
            dialog.num0 = null;
            dialog.num1 = null;
            dialog.num2 = null;
            dialog.num3 = null;
            dialog.num4 = null;
            dialog.num5 = null;
            dialog.num6 = null;
            dialog.num7 = null;
            dialog.num8 = null;
            dialog.num9 = null;
            dialog.numA = null;
            dialog.numB = null;
            dialog.numC = null;
            dialog.numD = null;
            dialog.numE = null;
            dialog.numF = null;
            dialog.numG = null;
            dialog.numH = null;
            dialog.numI = null;
            dialog.numJ = null;
            dialog.numK = null;
            dialog.numL = null;
            dialog.numM = null;
            dialog.numN = null;
            dialog.numO = null;
            dialog.numP = null;
            dialog.numQ = null;
            dialog.numR = null;
            dialog.numS = null;
            dialog.numT = null;
            dialog.numU = null;
            dialog.numV = null;
            dialog.numW = null;
            dialog.numX = null;
            dialog.numY = null;
            dialog.numZ = null;
            dialog.spaceTv = null;
            dialog.localTv = null;
            // The title is only cleared on the dialog; it has no binder field and no listener to
            // detach.
            dialog.tvTitle = null;
            // Removing the listener breaks the link from each view to its anonymous listener,
            // which holds the dialog, so the view tree no longer keeps the dialog reachable; the
            // binder's own reference is then cleared as well.
            this.contentTvView.setOnClickListener(null);
            this.contentTvView = null;
            this.findTvView.setOnClickListener(null);
            this.findTvView = null;
            this.delTvView.setOnClickListener(null);
            this.delTvView = null;
            // The digit views are detached in the same order they were bound, each listener
            // removed before its field is cleared.
            this.num0View.setOnClickListener(null);
            this.num0View = null;
            this.num1View.setOnClickListener(null);
            this.num1View = null;
            this.num2View.setOnClickListener(null);
            this.num2View = null;
            this.num3View.setOnClickListener(null);
            this.num3View = null;
            this.num4View.setOnClickListener(null);
            this.num4View = null;
            this.num5View.setOnClickListener(null);
            this.num5View = null;
            this.num6View.setOnClickListener(null);
            this.num6View = null;
            this.num7View.setOnClickListener(null);
            this.num7View = null;
            this.num8View.setOnClickListener(null);
            this.num8View = null;
            this.num9View.setOnClickListener(null);
            this.num9View = null;
            // The letter views follow, numAView to numZView, each detached and then cleared like
            // the digit views.
            this.numAView.setOnClickListener(null);
            this.numAView = null;
            this.numBView.setOnClickListener(null);
            this.numBView = null;
            this.numCView.setOnClickListener(null);
            this.numCView = null;
            this.numDView.setOnClickListener(null);
            this.numDView = null;
            this.numEView.setOnClickListener(null);
            this.numEView = null;
            this.numFView.setOnClickListener(null);
            this.numFView = null;
            this.numGView.setOnClickListener(null);
            this.numGView = null;
            this.numHView.setOnClickListener(null);
            this.numHView = null;
            this.numIView.setOnClickListener(null);
            this.numIView = null;
            this.numJView.setOnClickListener(null);
            this.numJView = null;
            this.numKView.setOnClickListener(null);
            this.numKView = null;
            this.numLView.setOnClickListener(null);
            this.numLView = null;
            this.numMView.setOnClickListener(null);
            this.numMView = null;
            this.numNView.setOnClickListener(null);
            this.numNView = null;
            this.numOView.setOnClickListener(null);
            this.numOView = null;
            this.numPView.setOnClickListener(null);
            this.numPView = null;
            this.numQView.setOnClickListener(null);
            this.numQView = null;
            this.numRView.setOnClickListener(null);
            this.numRView = null;
            this.numSView.setOnClickListener(null);
            this.numSView = null;
            this.numTView.setOnClickListener(null);
            this.numTView = null;
            this.numUView.setOnClickListener(null);
            this.numUView = null;
            this.numVView.setOnClickListener(null);
            this.numVView = null;
            this.numWView.setOnClickListener(null);
            this.numWView = null;
            this.numXView.setOnClickListener(null);
            this.numXView = null;
            this.numYView.setOnClickListener(null);
            this.numYView = null;
            this.numZView.setOnClickListener(null);
            this.numZView = null;
            // The space view's listener is removed, so a tap after unbind no longer reaches the
            // dialog handler.
            this.spaceTvView.setOnClickListener(null);
            this.spaceTvView = null;
            // The local view is the last one detached; once it is cleared the binder holds no view
            // or dialog reference.
            this.localTvView.setOnClickListener(null);
            this.localTvView = null;
        }
    }
}
