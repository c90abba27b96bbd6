/*
 * Base for screen controllers that wrap one Android view. The constructor builds a LayoutInflater
 * from the context; inflateLayout or attachView then stores the root view and calls onInitView
 * before onInitData, so subclasses can look up children with findView before they load data.
 */
package telnovo.quicken;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public abstract class BaseView {

	private Context context;
	private View view;
	private LayoutInflater inflater;

	public BaseView(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}

	public void attachView(View view) {
		this.view = view;
		onInitView();
		onInitData();
	}

	public void inflateLayout(int layout) {
		View view = inflater.inflate(layout, null);
		attachView(view);
	}

	protected abstract void onInitView();

	protected abstract void onInitData();

	protected View findView(int id) {
		// Returns null until a view is attached instead of throwing.
		return this.view == null ? null : this.view.findViewById(id);
	}

	public View getView() {
		return this.view;
	}

	public Context getContext() {
		return this.context;
	}

}
