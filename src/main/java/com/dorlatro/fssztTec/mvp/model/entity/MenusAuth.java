/*
 * Models a menu permission tree. A MenusAuth is a top-level node with an id, menu fields, a
 * priority and a list of ChildrenDTO nodes, and each ChildrenDTO holds a children list of its own
 * type, so the tree can nest to any depth. Nodes refer to their parent through parentId, which is
 * a String on ChildrenDTO but an Object on the top node. All members are plain accessors that
 * store and return values unchanged; nothing here links ids, sorts by priority or builds the tree,
 * so those rules rest with whoever fills these objects.
 */
package com.dorlatro.fssztTec.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

public class MenusAuth implements Serializable {

    /**
     * id : 34308662c6c111eb86f5b78da65d11c6
     * children : [{"id":"34308673c6c111eb86f5b78da65d11c6","parentId":"34308662c6c111eb86f5b78da65d11c6","children":[],"menuId":"641433902100195328","menuName":"部门管理","menuIcon":null,"clientId":"fssztTec","menuUrl":"ColumnaryManagement","apiMethod":null,"menuType":"click","actionName":null,"priority":2},{"id":"343086b8c6c111eb86f5b78da65d11c6","parentId":"34308662c6c111eb86f5b78da65d11c6","children":[],"menuId":"641373500151996416","menuName":"人员管理","menuIcon":null,"clientId":"fssztTec","menuUrl":"TaxAuthMemList","apiMethod":null,"menuType":"click","actionName":null,"priority":1}]
     * menuId : 641432298527617024
     * menuName : 维执管理
     * menuIcon : null
     * clientId : fssztTec
     * menuUrl : null
     * apiMethod : null
     * menuType : path
     * actionName : null
     * priority : 10
     * parentId : null
     */

    private String id;
    private String menuId;
    private String menuName;
    /**
     * menuIcon, apiMethod and parentId are typed Object, so any value can be stored. For Java
     * serialization of a MenusAuth to succeed, each must hold null or a Serializable object;
     * otherwise writeObject throws NotSerializableException.
     */
    private Object menuIcon;
    private String clientId;
    private String menuUrl;
    private Object apiMethod;
    private String menuType;
    private String actionName;
    /**
     * priority is an Integer and may be null, so comparing or unboxing it without a null check
     * throws NullPointerException.
     */
    private Integer priority;
    private Object parentId;
    /**
     * children is null until setChildren runs. An empty list and a null list are different states,
     * and code that walks the tree must handle both.
     */
    private List<ChildrenDTO> children;

    public String getActionName() {
        return actionName;
    }

    public Object getApiMethod() {
        return apiMethod;
    }

    public List<ChildrenDTO> getChildren() {
        return children;
    }

    public String getClientId() {
        return clientId;
    }

    public String getId() {
        return id;
    }

    public Object getMenuIcon() {
        return menuIcon;
    }

    public String getMenuId() {
        return menuId;
    }

    public String getMenuName() {
        return menuName;
    }

    public String getMenuType() {
        return menuType;
    }

    public String getMenuUrl() {
        return menuUrl;
    }

    public Object getParentId() {
        return parentId;
    }

    public Integer getPriority() {
        return priority;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public void setApiMethod(Object apiMethod) {
        this.apiMethod = apiMethod;
    }

    /**
     * Stores the caller's list reference without copying, so changes made to that list later are
     * visible through getChildren.
     */
    public void setChildren(List<ChildrenDTO> children) {
        this.children = children;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMenuIcon(Object menuIcon) {
        this.menuIcon = menuIcon;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public void setMenuType(String menuType) {
        this.menuType = menuType;
    }

    public void setMenuUrl(String menuUrl) {
        this.menuUrl = menuUrl;
    }

    public void setParentId(Object parentId) {
        this.parentId = parentId;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    /**
     * Like MenusAuth, this nested type implements Serializable, so a MenusAuth serializes with its
     * children.
     */
    public static class ChildrenDTO implements Serializable {
        /**
         * id : 34308673c6c111eb86f5b78da65d11c6
         * parentId : 34308662c6c111eb86f5b78da65d11c6
         * children : []
         * menuId : 641433902100195328
         * menuName : 部门管理
         * menuIcon : null
         * clientId : fssztTec
         * menuUrl : ColumnaryManagement
         * apiMethod : null
         * menuType : click
         * actionName : null
         * priority : 2
         */

        private String id;
        /**
         * parentId is a String here, unlike the Object parentId on MenusAuth, so a value moved
         * from the top node into a child needs a cast or a conversion.
         */
        private String parentId;
        private String menuId;
        private String menuName;
        /**
         * menuIcon and apiMethod are Object here as well, and the same serialization rule applies:
         * each must hold null or a Serializable value.
         */
        private Object menuIcon;
        private String clientId;
        private String menuUrl;
        private Object apiMethod;
        private String menuType;
        private String actionName;
        private Integer priority;
        /**
         * children reuses ChildrenDTO, which makes the type recursive; a leaf carries either an
         * empty list or null.
         */
        private List<ChildrenDTO> children;

        public String getActionName() {
            return actionName;
        }

        public Object getApiMethod() {
            return apiMethod;
        }

        public List<ChildrenDTO> getChildren() {
            return children;
        }

        public String getClientId() {
            return clientId;
        }

        public String getId() {
            return id;
        }

        public Object getMenuIcon() {
            return menuIcon;
        }

        public String getMenuId() {
            return menuId;
        }

        public String getMenuName() {
            return menuName;
        }

        public String getMenuType() {
            return menuType;
        }

        public String getMenuUrl() {
            return menuUrl;
        }

        public String getParentId() {
            return parentId;
        }

        public Integer getPriority() {
            return priority;
        }

        public void setActionName(String actionName) {
            this.actionName = actionName;
        }

        public void setApiMethod(Object apiMethod) {
            this.apiMethod = apiMethod;
        }

        public void setChildren(List<ChildrenDTO> children) {
            this.children = children;
        }

        public void setClientId(String clientId) {
            this.clientId = clientId;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMenuIcon(Object menuIcon) {
            this.menuIcon = menuIcon;
        }

        public void setMenuId(String menuId) {
            this.menuId = menuId;
        }

        public void setMenuName(String menuName) {
            this.menuName = menuName;
        }

        public void setMenuType(String menuType) {
            this.menuType = menuType;
        }

        public void setMenuUrl(String menuUrl) {
            this.menuUrl = menuUrl;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public void setPriority(Integer priority) {
            this.priority = priority;
        }

        /**
         * Recurses through the subtree. Concatenating children calls the list's toString, which
         * calls this method on each child, so both output length and stack depth grow with the
         * subtree, and a list that reached back to an ancestor would recurse until
         * StackOverflowError. For example, node a with one childless child b prints b's full
         * ChildrenDTO text inside a's children=[...] section, while a null list prints
         * children=null.
         */
        @Override
        public String toString() {
            return "ChildrenDTO{" +
                    "id='" + id + '\'' +
                    ", parentId='" + parentId + '\'' +
                    ", children=" + children +
                    ", menuId='" + menuId + '\'' +
                    ", menuName='" + menuName + '\'' +
                    ", menuIcon=" + menuIcon +
                    ", clientId='" + clientId + '\'' +
                    ", menuUrl='" + menuUrl + '\'' +
                    ", apiMethod=" + apiMethod +
                    ", menuType='" + menuType + '\'' +
                    ", actionName='" + actionName + '\'' +
                    ", priority=" + priority +
                    '}';
        }
    }
}
