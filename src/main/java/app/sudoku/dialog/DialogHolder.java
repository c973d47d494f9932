/*
 * Bundles the context, the SudokuActivity and an AlertDialog.Builder made from that context, so
 * the dialog listeners can share them; the constructor does not set webView.
 */
package app.sudoku.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.webkit.WebView;

import elmelio.corners.mini.sudoku.presentation.SudokuActivity;

public class DialogHolder {

	public Context context;
	
	public SudokuActivity activity;
	
	public WebView webView;
	
	public AlertDialog.Builder builder;
	
	public DialogHolder(Context context, SudokuActivity activity){
		
		this.context = context;
		builder = new AlertDialog.Builder(context);
		
		this.activity = activity;
	}
	
	
}
