/*
 * Carries a paged, filtered and sorted query as plain data: a page number and page size, a list of
 * column/operator/value filter triples, and a list of column/order pairs. Every field is public
 * and also has a getter and setter, so callers may use either form. Nothing checks the values:
 * both lists stay null until set, and the int fields start at 0.
 */
package com.Jalrelin.fitting.user.entities.discover;

import java.util.List;

public class GetCmsBlog {

    /**
     * Under field-based serialization such as Gson's default, these names become the keys exactly
     * as spelled, so CurrentPage and PageSize stay capitalised while filterItems and orderBys do
     * not; renaming a field renames its key.
     */
    public int CurrentPage;
    public int PageSize;
    public List<FilterItems> filterItems;
    public List<OrderBys> orderBys;

    public int getCurrentPage() {
        return CurrentPage;
    }

    public void setCurrentPage(int CurrentPage) {
        this.CurrentPage = CurrentPage;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int PageSize) {
        this.PageSize = PageSize;
    }

    public List<FilterItems> getFilterItems() {
        return filterItems;
    }

    public void setFilterItems(List<FilterItems> filterItems) {
        this.filterItems = filterItems;
    }

    public List<OrderBys> getOrderBys() {
        return orderBys;
    }

    public void setOrderBys(List<OrderBys> orderBys) {
        this.orderBys = orderBys;
    }

    public static class FilterItems {
        public String Column;
        public String Operator;
        public String Value;

        public String getColumn() {
            return Column;
        }

        public void setColumn(String Column) {
            this.Column = Column;
        }

        public String getOperator() {
            return Operator;
        }

        public void setOperator(String Operator) {
            this.Operator = Operator;
        }

        public String getValue() {
            return Value;
        }

        public void setValue(String Value) {
            this.Value = Value;
        }
    }

    public static class OrderBys {

        public String Column;
        public String Order;

        public String getColumn() {
            return Column;
        }

        public void setColumn(String Column) {
            this.Column = Column;
        }

        public String getOrder() {
            return Order;
        }

        public void setOrder(String Order) {
            this.Order = Order;
        }
    }
}
