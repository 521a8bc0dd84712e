// PLACEHOLDER until the chat branch lands
package com.elnovia.newim.activity;

/** Member picker: extra int "type"; returns the chosen ids as String "data". */
public class NIMChooseCardActivity extends BaseActivity {
}
