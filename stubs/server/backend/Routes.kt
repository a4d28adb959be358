// Part of the backend stand-in (see BackendServer.kt): the paths of each area of the app.
package backend

object Routes {
    /** Each area registers its paths with BackendServer.on. */
    val all: List<(BackendServer) -> Unit> = listOf(::accountRoutes, ::mainRoutes, ::approvalRoutes, ::projectRoutes, ::orgRoutes, ::mineRoutes,
        ::expenseRoutes, ::loanRoutes, ::settlementRoutes, ::annualRoutes,
        ::materialRoutes, ::stockRoutes, ::personRoutes, ::deviceRoutes, ::budgetRoutes, ::requisitionRoutes, ::manHourRoutes, ::fileRoutes,
        ::purchaseRoutes)
}
