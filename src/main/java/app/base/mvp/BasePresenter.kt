package app.base.mvp

/**
 * MVP 基类：界面创建 Presenter 后设置 view，再依次调用 initData、initCallbacks、bindCallback
 */
abstract class BasePresenter<V : Any> {
    lateinit var view: V

    open fun initData() {}

    open fun initCallbacks() {}

    open fun bindCallback() {}
}

interface BaseView
